// Stand-in for the Unity Ads SDK (com.unity3d.ads): only the members this project calls.
package com.unity3d.ads;

import android.app.Activity;

public final class RewardedAd extends FullscreenAdBase {
    private RewardedAd() {
    }

    /**
     * Answers on the main looper: a loaded ad when the SDK is initialized and the placement id is
     * not empty, else the error.
     */
    public static void load(final String placementId, final LoadListener listener) {
        UnityAds.load(placementId, listener, RewardedAd::new);
    }

    public void show(Activity activity, ShowConfiguration configuration, RewardedShowListener listener) {
        showAd(listener::onStarted, listener::onClicked, (ad, state) -> {
            // A rewarded ad watched to the end rewards before it reports the end.
            if (state == ShowFinishState.COMPLETED) listener.onRewarded(this);
            listener.onCompleted(ad, state);
        }, listener::onFailed);
    }
}
