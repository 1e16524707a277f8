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
    public FullscreenAdRequest callback;

    @Override
    public final void onRewardedVideoAdClicked(MaticooIds ids) {
        FullscreenAdAdapter content = ad;
        com.velvovik.mediation.api.MediationAdListener listener = content.getListener();
        // When getListener() returns null the event is dropped.
        if (listener != null) {
            listener.onAdClicked(content);
        }

    }

    @Override
    public final void onRewardedVideoAdClosed(MaticooIds ids) {
        FullscreenAdAdapter content = ad;
        com.velvovik.mediation.api.MediationAdListener listener = content.getListener();
        if (listener != null) {
            listener.onAdClosed(content);
        }

    }

    @Override
    public final void onRewardedVideoAdLoadFailed(MaticooIds ids, ComponentError componentError) {
        FullscreenAdRequest request = callback;
        if (request != null) {
            MediationError error = k0.maticooError(componentError);
            ((com.velvovik.internal.content.nativead.NativeAdLoader2) request).onError(error);
        }

        // Cleared so the request gets at most one load result.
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

    @Override
    public final void onRewardedVideoAdRewarded(MaticooIds ids, MaticooRewardInfo rewardInfo) {
        FullscreenAdAdapter content = ad;
        com.velvovik.mediation.api.MediationAdListener listener = content.getListener();
        if (listener != null) {
            // Only the adapter is passed on; the SDK's reward info is not forwarded.
            listener.onUserEarnedReward(content);
        }

    }

    @Override
    public final void onRewardedVideoAdShowFailed(MaticooIds ids, ComponentError componentError) {
        FullscreenAdAdapter content = ad;
        com.velvovik.mediation.api.MediationAdListener listener = content.getListener();
        if (listener != null) {
            listener.onAdFailedToShow(k0.maticooError(componentError), content);
        }

    }

    @Override
    public final void onRewardedVideoAdShowed(MaticooIds ids) {
        FullscreenAdAdapter content = ad;
        com.velvovik.mediation.api.MediationAdListener listener = content.getListener();
        if (listener != null) {
            listener.onAdImpression(content);
        }

    }

    public RewardedVideoListenerAdapter(FullscreenAdRequest callback, FullscreenAdAdapter ad) {
        this.ad = ad;
        this.callback = callback;
    }
}
