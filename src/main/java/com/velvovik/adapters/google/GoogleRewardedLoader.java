/*
 * Receives Google rewarded-ad load results for one pending request, wrapping a loaded ad in
 * GoogleRewardedAd together with a bridge from BridgeRegistry. The request is dropped after the
 * first success or failure, so further results are ignored. The bridge request field is only
 * stored and returned through the holder interface.
 */
package com.velvovik.adapters.google;

import com.velvovik.adapters.google.core.BridgeRequest;
import com.velvovik.adapters.google.core.BridgeRequestHolder;
import com.velvovik.adapters.google.core.BridgeRegistry;
import com.velvovik.mediation.core.FullscreenAdRequest;
import com.velvovik.mediation.core.AdLoadHandler;
import com.velvovik.mediation.core.RewardedAdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public final class GoogleRewardedLoader extends RewardedAdLoadCallback implements BridgeRequestHolder, AdLoadHandler {

    public RewardedAdRequest request;
    public BridgeRequest bridgeRequest;

    @Override
    public BridgeRequest getBridgeRequest() {
        return bridgeRequest;
    }

    @Override
    public void setBridgeRequest(BridgeRequest request) {
        this.bridgeRequest = request;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        RewardedAdRequest request = this.request;
        if (request != null) {
            request.onError(GoogleAdUtils.toAdError(loadAdError));
        }
        this.request = null;
    }

    @Override
    public void onAdLoaded(RewardedAd rewardedAd) {
        // Clearing the request before building the ad stops a repeated onAdLoaded from reporting a
        // second ad.
        FullscreenAdRequest request = this.request;
        if (request == null) return;
        this.request = null;

        GoogleRewardedAd ad = new GoogleRewardedAd();
        ad.rewardedAd = rewardedAd;
        // The bridge is created before the request is told about the ad, so the ad is complete
        // when onAdLoaded receives it.
        ad.adWrapper = BridgeRegistry.createBridge(ad, this,
                rewardedAd.getResponseInfo(),
                request);

        request.onAdLoaded(ad);
    }
}
