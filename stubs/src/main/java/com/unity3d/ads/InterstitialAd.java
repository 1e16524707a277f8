// Stand-in for the Unity Ads SDK (com.unity3d.ads): only the members this project calls.
package com.unity3d.ads;

import android.app.Activity;

public final class InterstitialAd extends FullscreenAdBase {
    private InterstitialAd() {
    }

    /**
     * Answers on the main looper: a loaded ad when the SDK is initialized and the placement id is
     * not empty, else the error.
     */
    public static void load(final String placementId, final LoadListener listener) {
        UnityAds.load(placementId, listener, InterstitialAd::new);
    }

    public void show(Activity activity, ShowConfiguration configuration, InterstitialShowListener listener) {
        showAd(listener::onStarted, listener::onClicked, listener::onCompleted, listener::onFailed);
    }
}
