// Stand-in for the Unity Ads SDK (com.unity3d.ads): only the members this project calls.
package com.unity3d.ads;

import android.app.Activity;

public final class InterstitialAd extends FullscreenAdBase {
    private InterstitialShowListener showListener;

    private InterstitialAd() {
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
            InterstitialAd ad = new InterstitialAd();
            UnityAds.loadedAds.add(ad);
            listener.onAdLoaded(ad, null);
        });
    }

    public void setOnAdExpired(AdExpiredListener listener) {
        expiredListener = listener;
    }

    public void show(Activity activity, ShowConfiguration configuration, InterstitialShowListener listener) {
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
        showListener.onCompleted(this, completed ? ShowFinishState.COMPLETED : ShowFinishState.SKIPPED);
    }

    @Override
    void failed(UnityAdsError error) {
        showListener.onFailed(this, error);
    }
}
