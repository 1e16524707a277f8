// Stand-in for the Vungle (Liftoff Monetize) SDK (com.vungle.ads): only the members this project calls.
package com.vungle.ads;

public final class VungleAdSize {
    public static final Companion Companion = new Companion();
    public static final VungleAdSize BANNER = new VungleAdSize(320, 50);
    public static final VungleAdSize BANNER_LEADERBOARD = new VungleAdSize(728, 90);
    public static final VungleAdSize MREC = new VungleAdSize(300, 250);

    public final int width;
    public final int height;

    private VungleAdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static final class Companion {
        private Companion() {
        }

        public VungleAdSize getAdSizeWithWidthAndHeight(int width, int height) {
            return new VungleAdSize(width, height);
        }
    }
}
