// Stand-in for the Unity Ads SDK (com.unity3d.ads): only the members this project calls.
package com.unity3d.ads;

import java.util.function.BiConsumer;
import java.util.function.Consumer;

/**
 * Common part of InterstitialAd and RewardedAd: an ad shows once, and reports its show to the
 * show listener's calls that the subclass hands to showAd.
 */
abstract class FullscreenAdBase {
    AdExpiredListener expiredListener;
    /**
     * Shown or expired.
     */
    boolean used;
    private Consumer<Object> onStarted;
    private Consumer<Object> onClicked;
    private BiConsumer<Object, ShowFinishState> onCompleted;
    private BiConsumer<Object, UnityAdsError> onFailed;

    public void setOnAdExpired(AdExpiredListener listener) {
        expiredListener = listener;
    }

    /**
     * Puts the ad on screen and reports the start on the main looper, or reports the failure.
     */
    void showAd(Consumer<Object> started, Consumer<Object> clicked, BiConsumer<Object, ShowFinishState> completed,
                BiConsumer<Object, UnityAdsError> failed) {
        onStarted = started;
        onClicked = clicked;
        onCompleted = completed;
        onFailed = failed;
        UnityAdsError error = used
                ? new UnityAdsError(UnityAdsError.SHOW_ERROR, "Ad already shown or expired")
                : UnityAds.takeShowFailure();
        used = true;
        UnityAds.loadedAds.remove(this);
        if (error != null) {
            UnityAds.post(() -> onFailed.accept(this, error));
            return;
        }
        UnityAds.adOnScreen = this;
        UnityAds.post(() -> onStarted.accept(this));
    }

    void expire() {
        if (used) return;
        used = true;
        AdExpiredListener listener = expiredListener;
        if (listener != null) listener.onAdExpired(this);
    }

    void clicked() {
        onClicked.accept(this);
    }

    void finished(boolean completed) {
        onCompleted.accept(this, completed ? ShowFinishState.COMPLETED : ShowFinishState.SKIPPED);
    }
}
