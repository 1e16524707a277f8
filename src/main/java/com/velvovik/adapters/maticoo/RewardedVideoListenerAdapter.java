/*
 * Adapts Maticoo rewarded video callbacks for one FullscreenAdAdapter, converting each SDK
 * ComponentError with k0.maticooError and answering the pending request only for the first load
 * outcome. The rewarded event maps to onUserEarnedReward, and clicks, closes, impressions and show
 * failures go to the current listener, each call passing the adapter as the ad.
 */
package com.velvovik.adapters.maticoo;

import com.velvovik.mediation.core.FullscreenAdRequest;
import com.maticoo.sdk.ad.video.RewardedVideoListener;
import com.moloco.sdk.internal.publisher.k0;
import com.zmaticoo.sdk.ads.rewardads.MaticooRewardInfo;
import com.zmaticoo.sdk.base.common.MaticooIds;
import com.zmaticoo.sdk.flow.model.ComponentError;

import unnamed.MediationError;

/**
 * Rewarded counterpart of InterstitialAdListenerAdapter. Load results go to the request callback
 * once; show events and the reward go to the listener returned by ad.getListener().
 */
public final class RewardedVideoListenerAdapter extends RewardedVideoListener implements com.velvovik.mediation.core.AdLoadHandler {

    public final FullscreenAdAdapter ad;
    /**
     * Non-null only until the first load success or failure; after that, load events reach no
     * request.
     */
    public FullscreenAdRequest callback;

    @Override
    public final void onRewardedVideoAdClicked(MaticooIds ids) {
        com.velvovik.mediation.api.MediationAdListener listener = ad.getListener();
        // When getListener() returns null the event is dropped.
        if (listener != null) {
            listener.onAdClicked(ad);
        }

    }

    @Override
    public final void onRewardedVideoAdClosed(MaticooIds ids) {
        com.velvovik.mediation.api.MediationAdListener listener = ad.getListener();
        if (listener != null) {
            listener.onAdClosed(ad);
        }

    }

    @Override
    public final void onRewardedVideoAdLoadFailed(MaticooIds ids, ComponentError componentError) {
        FullscreenAdRequest request = callback;
        if (request != null) {
            MediationError error = k0.maticooError(componentError);
            request.onError(error);
        }

        // Cleared even when no request was waiting, so a repeated failure is silent.
        callback = null;
    }

    @Override
    public final void onRewardedVideoAdLoadSuccess(MaticooIds ids) {
        // Stored before onAdLoaded so the show uses the ids the SDK reported for this load.
        ad.ids = ids;
        FullscreenAdRequest request = callback;
        if (request != null) {
            request.onAdLoaded(ad);
        }

        callback = null;
    }

    /**
     * The MaticooRewardInfo is not passed on; the listener learns only which ad earned the reward.
     */
    @Override
    public final void onRewardedVideoAdRewarded(MaticooIds ids, MaticooRewardInfo rewardInfo) {
        com.velvovik.mediation.api.MediationAdListener listener = ad.getListener();
        if (listener != null) {
            listener.onUserEarnedReward(ad);
        }

    }

    /**
     * Show failures bypass the request, which may already be null, and go only to the listener.
     */
    @Override
    public final void onRewardedVideoAdShowFailed(MaticooIds ids, ComponentError componentError) {
        com.velvovik.mediation.api.MediationAdListener listener = ad.getListener();
        if (listener != null) {
            listener.onAdFailedToShow(k0.maticooError(componentError), ad);
        }

    }

    @Override
    public final void onRewardedVideoAdShowed(MaticooIds ids) {
        com.velvovik.mediation.api.MediationAdListener listener = ad.getListener();
        if (listener != null) {
            listener.onAdImpression(ad);
        }

    }

    /**
     * The constructor does not register itself with the SDK; FullscreenAdAdapter does so under the
     * unit id.
     */
    public RewardedVideoListenerAdapter(FullscreenAdRequest callback, FullscreenAdAdapter ad) {
        this.ad = ad;
        this.callback = callback;
    }
}
