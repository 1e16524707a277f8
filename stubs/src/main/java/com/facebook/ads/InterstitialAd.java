// Stand-in for the Meta Audience Network SDK (com.facebook.ads): only the members this project calls.
package com.facebook.ads;

import android.content.Context;

/**
 * Unlike the real SDK, which opens its own full-screen activity, this ignores the context and
 * displays nothing, and dismissal comes only from AudienceNetworkAds.finishShow.
 */
public class InterstitialAd extends FullScreenAdBase<InterstitialAdListener> {
    public InterstitialAd(Context context, String placementId) {
        super(placementId);
    }

    public InterstitialAdLoadConfigBuilder buildLoadAdConfig() {
        return new InterstitialAdLoadConfigBuilder();
    }

    public void loadAd(InterstitialLoadAdConfig config) {
        load(config);
    }

    @Override
    void started() {
        listener.onInterstitialDisplayed(this);
        listener.onLoggingImpression(this);
    }

    @Override
    void finished(boolean completed) {
        listener.onInterstitialDismissed(this);
    }

    public static final class InterstitialAdLoadConfigBuilder
            extends AdLoadConfig.Builder<InterstitialAdListener, InterstitialAdLoadConfigBuilder,
            InterstitialLoadAdConfig> {
        public InterstitialAdLoadConfigBuilder() {
            super(InterstitialLoadAdConfig::new);
        }
    }

    public static final class InterstitialLoadAdConfig extends AdLoadConfig<InterstitialAdListener> {
        InterstitialLoadAdConfig(InterstitialAdListener listener, String bid) {
            super(listener, bid);
        }
    }
}
