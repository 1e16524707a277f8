// Stand-in for the Unity Ads SDK (com.unity3d.ads): only the members this project calls.
package com.unity3d.ads;

import android.app.Activity;

public final class RewardedAd extends FullscreenAdBase {
    private RewardedShowListener showListener;

    private RewardedAd() {
    }

    /**
     * Answers on the main looper: a loaded ad when the SDK is initialized and the placement id is
     * not empty, else the error.
     */
    public static void load(final String placementId, final LoadListener listener) {
        UnityAds.post(() -> {
            UnityAdsError error = UnityAds.checkLoad(placementId);
            if (error != null) {
                listener.onAdLoaded(null, error);
                return;
            }
            RewardedAd ad = new RewardedAd();
            UnityAds.loadedAds.add(ad);
            listener.onAdLoaded(ad, null);
        });
    }

    public void setOnAdExpired(AdExpiredListener listener) {
        expiredListener = listener;
    }

    public void show(Activity activity, ShowConfiguration configuration, RewardedShowListener listener) {
        showListener = listener;
        showAd();
    }

    @Override
    void started() {
        showListener.onStarted(this);
    }

    @Override
    void clicked() {
        showListener.onClicked(this);
    }

    @Override
    void finished(boolean completed) {
        // A rewarded ad watched to the end rewards before it reports the end.
        if (completed) showListener.onRewarded(this);
        showListener.onCompleted(this, completed ? ShowFinishState.COMPLETED : ShowFinishState.SKIPPED);
    }

    @Override
    void failed(UnityAdsError error) {
        showListener.onFailed(this, error);
    }
}
