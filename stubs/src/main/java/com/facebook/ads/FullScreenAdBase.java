// Stand-in for the Meta Audience Network SDK (com.facebook.ads): only the members this project calls.
package com.facebook.ads;

/**
 * What the interstitial and the rewarded video have in common: the load answers on the main
 * looper, a loaded ad shows once, and the user's part comes from AudienceNetworkAds.
 */
abstract class FullScreenAdBase<L extends AdListener> implements FullScreenAd {
    final String placementId;
    L listener;
    ExtraHints extraHints;
    boolean loaded;
    boolean shown;
    boolean destroyed;

    FullScreenAdBase(String placementId) {
        this.placementId = placementId;
    }

    @Override
    public void setExtraHints(ExtraHints hints) {
        extraHints = hints;
    }

    /**
     * A shown or destroyed ad is invalidated.
     */
    @Override
    public boolean isAdInvalidated() {
        return shown || destroyed;
    }

    /**
     * Shows a loaded ad once: it reports its start on the main looper. Returns false when the ad
     * cannot show.
     */
    @Override
    public boolean show() {
        if (!loaded || isAdInvalidated()) return false;
        shown = true;
        AudienceNetworkAds.adOnScreen = this;
        AudienceNetworkAds.post(this::started);
        return true;
    }

    @Override
    public void destroy() {
        destroyed = true;
        if (AudienceNetworkAds.adOnScreen == this) AudienceNetworkAds.adOnScreen = null;
    }

    /**
     * Takes the configuration's listener, and answers it on the main looper: loaded when the SDK
     * is initialized and the placement id is not empty, else the error.
     */
    void load(AdLoadConfig<L> config) {
        listener = config.listener;
        config.load(this, placementId, () -> destroyed, () -> {
            loaded = true;
            listener.onAdLoaded(this);
        });
    }

    abstract void started();

    void clicked() {
        listener.onAdClicked(this);
    }

    abstract void finished(boolean completed);
}
