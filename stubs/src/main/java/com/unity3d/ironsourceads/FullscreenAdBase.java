// Stand-in for the ironSource Ads SDK (com.unity3d.ironsourceads): only the members this project calls.
package com.unity3d.ironsourceads;

import android.app.Activity;

/**
 * What the interstitial and rewarded ads share: readiness, the show and the user's part.
 */
public abstract class FullscreenAdBase {
    private final AdInfo adInfo;
    private boolean ready = true;

    protected FullscreenAdBase(AdInfo adInfo) {
        this.adInfo = adInfo;
    }

    public AdInfo getAdInfo() {
        return adInfo;
    }

    public boolean isReadyToShow() {
        return ready;
    }

    /**
     * Reports shown (the impression) at once.
     */
    public void show(Activity activity) {
        ready = false;
        IronSourceAds.adOnScreen = this;
        shown();
    }

    public void destroy() {
        ready = false;
    }

    protected abstract void shown();

    protected abstract void clicked();

    protected abstract void finished(boolean completed);
}
