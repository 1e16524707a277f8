// Stand-in for the Vungle (Liftoff Monetize) SDK (com.vungle.ads): only the members this project calls.
package com.vungle.ads;

import android.app.Activity;
import android.content.Context;

/**
 * A full-screen ad of one placement: loads once, then plays.
 */
public abstract class BaseFullscreenAd implements BaseAd {
    final String placementId;
    BaseAdListener adListener;

    BaseFullscreenAd(Context context, String placementId, AdConfig adConfig) {
        this.placementId = placementId;
    }

    public void setAdListener(BaseAdListener listener) {
        adListener = listener;
    }

    /**
     * Answers on the main looper: loaded when the SDK is initialized and the placement id is not
     * empty, else the error. The bid payload is not read.
     */
    public void load(String adMarkup) {
        VungleAds.post(() -> {
            BaseAdListener listener = adListener;
            if (listener == null) return;
            VungleError error = VungleAds.checkLoad(placementId);
            if (error != null) listener.onAdFailedToLoad(this, error);
            else listener.onAdLoaded(this);
        });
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

    @Override
    public String getCreativeId() {
        return null;
    }
}
