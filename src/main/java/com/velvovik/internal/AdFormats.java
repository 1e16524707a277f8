package com.velvovik.internal;

/**
 * Static helpers for the int ad formats: 1 app open, 2 banner, 3 leaderboard, 4 MREC,
 * 5 interstitial, 6 rewarded, 7 native. Formats 2 to 4 are banner sizes and share the banner
 * request and the "banner" parameter keys.
 */
public final class AdFormats {
    private AdFormats() {
    }

    public static boolean isBanner(int format) {
        return format >= 2 && format <= 4;
    }

    /**
     * Slot of the format in per-format arrays (load queues, weights). Banner sizes take slots 0, 5
     * and 6, interstitial 1, rewarded 2, app open 3 and native 4. An unknown format gives -1.
     */
    public static int indexOf(int format) {
        switch (format) {
            case 1:
                return 3;
            case 2:
                return 0;
            case 3:
                return 6;
            case 4:
                return 5;
            case 5:
                return 1;
            case 6:
                return 2;
            case 7:
                return 4;
            default:
                return -1;
        }
    }

    /**
     * Usage bit of the format: one bit per slot, except the leaderboard, which counts as a banner.
     */
    public static int flagOf(int format) {
        int index = indexOf(format);
        if (index < 0) return 0;
        return index == 6 ? 1 : 1 << index;
    }

    public static String getName(int format) {
        switch (format) {
            case 1:
                return "AppOpen";
            case 2:
                return "Banner";
            case 3:
                return "Leaderboard";
            case 4:
                return "MREC";
            case 5:
                return "Interstitial";
            case 6:
                return "Rewarded";
            case 7:
                return "Native";
            default:
                return "Unknown";
        }
    }

    /**
     * Prefix of the format's parameter keys, e.g. "banner_id".
     */
    public static String getKey(int format) {
        switch (format) {
            case 1:
                return "appopen";
            case 2:
            case 3:
            case 4:
                return "banner";
            case 5:
                return "inter";
            case 6:
                return "reward";
            case 7:
                return "native";
            default:
                return "unknown";
        }
    }
}
