// Stand-in for the Unity Ads SDK (com.unity3d.ads): only the members this project calls.
package com.unity3d.ads;

/**
 * Common state of InterstitialAd and RewardedAd: an ad shows once.
 */
abstract class FullscreenAdBase {
    AdExpiredListener expiredListener;
    /**
     * Shown or expired.
     */
    boolean used;

    /**
     * Puts the ad on screen and reports the start on the main looper, or reports the failure.
     */
    void showAd() {
        UnityAdsError error = used
                ? new UnityAdsError(UnityAdsError.SHOW_ERROR, "Ad already shown or expired")
                : UnityAds.takeShowFailure();
        used = true;
        UnityAds.loadedAds.remove(this);
        if (error != null) {
            UnityAds.post(() -> failed(error));
            return;
        }
        UnityAds.adOnScreen = this;
        UnityAds.post(this::started);
    }

    void expire() {
        if (used) return;
        used = true;
        AdExpiredListener listener = expiredListener;
        if (listener != null) listener.onAdExpired(this);
    }

    abstract void started();

    abstract void clicked();

    abstract void finished(boolean completed);

    abstract void failed(UnityAdsError error);
}
