// Stand-in for the Vungle (Liftoff Monetize) SDK (com.vungle.ads): only the members this project calls.
package com.vungle.ads;

import android.app.Activity;
import android.content.Context;

/**
 * A full-screen ad of one placement: loads once, then plays.
 */
public abstract class BaseFullscreenAd extends PlacementAd {
    BaseFullscreenAd(Context context, String placementId, AdConfig adConfig) {
        super(placementId);
    }

    /**
     * Puts the ad on screen: reports its start and impression.
     */
    public void play(Activity activity) {
        VungleAds.adOnScreen = this;
        BaseAdListener listener = adListener;
        if (listener == null) return;
        listener.onAdStart(this);
        listener.onAdImpression(this);
    }
}
