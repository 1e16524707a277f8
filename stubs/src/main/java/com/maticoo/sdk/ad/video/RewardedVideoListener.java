// Stand-in for the Maticoo SDK (com.maticoo.sdk): only the members this project calls.
package com.maticoo.sdk.ad.video;

import com.maticoo.sdk.ad.AdListener;
import com.zmaticoo.sdk.ads.rewardads.MaticooRewardInfo;
import com.zmaticoo.sdk.base.common.MaticooIds;
import com.zmaticoo.sdk.flow.model.ComponentError;

/**
 * Every callback has an empty body; when a rewarded close is reported, the reward comes just
 * before the close.
 */
public class RewardedVideoListener extends AdListener {
    public void onRewardedVideoAdLoadSuccess(MaticooIds ids) {
    }

    public void onRewardedVideoAdLoadFailed(MaticooIds ids, ComponentError error) {
    }

    public void onRewardedVideoAdShowed(MaticooIds ids) {
    }

    public void onRewardedVideoAdShowFailed(MaticooIds ids, ComponentError error) {
    }

    public void onRewardedVideoAdClicked(MaticooIds ids) {
    }

    public void onRewardedVideoAdRewarded(MaticooIds ids, MaticooRewardInfo rewardInfo) {
    }

    public void onRewardedVideoAdClosed(MaticooIds ids) {
    }
}
