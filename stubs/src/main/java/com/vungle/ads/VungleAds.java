// Stand-in for the Vungle (Liftoff Monetize) SDK (com.vungle.ads): only the members this project calls.
package com.vungle.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * The SDK's entry: initialization and the bidding token, plus the calls that play the user's part
 * on the full-screen ad on screen (click, end of the show).
 */
public final class VungleAds {
    public static final Companion Companion = new Companion();

    private static boolean initialized;
    /**
     * The full-screen ad on screen, or null.
     */
    static BaseFullscreenAd adOnScreen;

    private VungleAds() {
    }

    /**
     * Answers on the main looper: succeeds for a non-empty app id.
     */
    public static void init(Context context, final String appId, final InitializationListener listener) {
        post(() -> {
            if (appId != null && !appId.isEmpty()) {
                initialized = true;
                listener.onSuccess();
            } else {
                listener.onError(new VungleError(VungleError.INVALID_APP_ID, "App id is empty"));
            }
        });
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /**
     * Answers on the main looper: a token when the SDK is initialized, else the error.
     */
    public static void getBiddingToken(Context context, final BidTokenCallback callback) {
        post(() -> {
            if (initialized) callback.onBidTokenCollected("bid-token");
            else callback.onBidTokenError("Vungle SDK is not initialized");
        });
    }

    /**
     * The user clicks the full-screen ad on screen.
     */
    public static void performClick() {
        BaseFullscreenAd ad = adOnScreen;
        if (ad != null && ad.adListener != null) ad.adListener.onAdClicked(ad);
    }

    /**
     * The full-screen ad on screen ends: watched to the end (a rewarded ad then rewards) or closed
     * before.
     */
    public static void finishShow(boolean completed) {
        BaseFullscreenAd ad = adOnScreen;
        adOnScreen = null;
        if (ad == null || ad.adListener == null) return;
        if (completed && ad instanceof RewardedAd && ad.adListener instanceof RewardedAdListener) {
            ((RewardedAdListener) ad.adListener).onAdRewarded(ad);
        }
        ad.adListener.onAdEnd(ad);
    }

    static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    /**
     * The error of a load for the placement, or null when it loads.
     */
    static VungleError checkLoad(String placementId) {
        if (!initialized) return new VungleError(VungleError.SDK_NOT_INITIALIZED, "Vungle SDK is not initialized");
        if (placementId == null || placementId.isEmpty()) {
            return new VungleError(VungleError.INVALID_PLACEMENT_ID, "Placement id is empty");
        }
        return null;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Whether the placement serves flexible-size banners; every placement here is a
         * fixed-size one.
         */
        public boolean isInline(String placementId) {
            return false;
        }
    }
}
