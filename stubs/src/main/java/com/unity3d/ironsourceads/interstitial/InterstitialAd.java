// Stand-in for the ironSource Ads SDK (com.unity3d.ironsourceads): only the members this project calls.
package com.unity3d.ironsourceads.interstitial;

import com.unity3d.ironsourceads.AdInfo;
import com.unity3d.ironsourceads.FullscreenAdBase;

/**
 * Plays no real ad: IronSourceAds.performClick and finishShow drive the click and dismissal.
 */
public class InterstitialAd extends FullscreenAdBase {
    private InterstitialAdListener listener;

    public InterstitialAd(AdInfo adInfo) {
        super(adInfo);
    }

    public void setListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    @Override
    protected void shown() {
        listener.onInterstitialAdShown(this);
    }

    @Override
    protected void clicked() {
        listener.onInterstitialAdClicked(this);
    }

    @Override
    protected void finished(boolean completed) {
        listener.onInterstitialAdDismissed(this);
    }
}
