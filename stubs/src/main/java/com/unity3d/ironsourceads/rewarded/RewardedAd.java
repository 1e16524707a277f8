// Stand-in for the ironSource Ads SDK (com.unity3d.ironsourceads): only the members this project calls.
package com.unity3d.ironsourceads.rewarded;

import com.unity3d.ironsourceads.AdInfo;
import com.unity3d.ironsourceads.FullscreenAdBase;

/**
 * Plays no real ad: IronSourceAds.finishShow(true) rewards, then dismisses; finishShow(false) only
 * dismisses.
 */
public class RewardedAd extends FullscreenAdBase {
    private RewardedAdListener listener;

    public RewardedAd(AdInfo adInfo) {
        super(adInfo);
    }

    public void setListener(RewardedAdListener listener) {
        this.listener = listener;
    }

    @Override
    protected void shown() {
        listener.onRewardedAdShown(this);
    }

    @Override
    protected void clicked() {
        listener.onRewardedAdClicked(this);
    }

    @Override
    protected void finished(boolean completed) {
        if (completed) listener.onUserEarnedReward(this);
        listener.onRewardedAdDismissed(this);
    }
}
