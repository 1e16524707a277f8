// Stand-in for the Meta Audience Network SDK (com.facebook.ads): only the members this project calls.
package com.facebook.ads;

import android.content.Context;

/**
 * No video plays and the context is ignored: unlike the real SDK, completion and closing come only
 * from AudienceNetworkAds.finishShow, whose flag decides whether the reward is reported.
 */
public class RewardedVideoAd extends FullScreenAdBase<RewardedVideoAdListener> {
    public RewardedVideoAd(Context context, String placementId) {
        super(placementId);
    }

    public RewardedVideoAdLoadConfigBuilder buildLoadAdConfig() {
        return new RewardedVideoAdLoadConfigBuilder();
    }

    public void loadAd(RewardedVideoLoadAdConfig config) {
        load(config);
    }

    @Override
    void started() {
        listener.onLoggingImpression(this);
    }

    /**
     * A video watched to the end rewards before it closes.
     */
    @Override
    void finished(boolean completed) {
        if (completed) listener.onRewardedVideoCompleted();
        listener.onRewardedVideoClosed();
    }

    public static final class RewardedVideoAdLoadConfigBuilder
            extends AdLoadConfig.Builder<RewardedVideoAdListener, RewardedVideoAdLoadConfigBuilder,
            RewardedVideoLoadAdConfig> {
        public RewardedVideoAdLoadConfigBuilder() {
            super(RewardedVideoLoadAdConfig::new);
        }
    }

    public static final class RewardedVideoLoadAdConfig extends AdLoadConfig<RewardedVideoAdListener> {
        RewardedVideoLoadAdConfig(RewardedVideoAdListener listener, String bid) {
            super(listener, bid);
        }
    }
}
