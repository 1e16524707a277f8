// Stand-in for the ironSource Ads SDK (com.unity3d.ironsourceads): only the members this project calls.
package com.unity3d.ironsourceads.rewarded;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.unity3d.ironsourceads.IronSourceAds;

public final class RewardedAdLoader {
    private RewardedAdLoader() {
    }

    /**
     * Answers on the main looper: a loaded ad when the SDK is initialized and the instance id is
     * not empty, else the error. The bid payload (adm) may be null.
     */
    public static void loadAd(final String instanceId, String adm, final RewardedAdLoaderListener listener) {
        IronSourceAds.post(() -> {
            IronSourceError error = IronSourceAds.checkLoad(instanceId);
            if (error != null) listener.onRewardedAdLoadFailed(error);
            else listener.onRewardedAdLoaded(new RewardedAd(IronSourceAds.nextAdInfo()));
        });
    }
}
