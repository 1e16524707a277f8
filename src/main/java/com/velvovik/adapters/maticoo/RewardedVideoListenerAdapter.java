package com.velvovik.adapters.maticoo;

import com.velvovik.mediation.core.v;
import com.maticoo.sdk.ad.video.RewardedVideoListener;
import com.moloco.sdk.internal.publisher.k0;
import com.zmaticoo.sdk.ads.rewardads.MaticooRewardInfo;
import com.zmaticoo.sdk.base.common.MaticooIds;
import com.zmaticoo.sdk.flow.model.ComponentError;

import unnamed.MediationError;

/**
 * Rewarded counterpart of InterstitialAdListenerAdapter. Load results go to the request callback
 * once; show events and the reward go to the listener returned by ad.N().
 */
public final class RewardedVideoListenerAdapter extends RewardedVideoListener implements com.velvovik.mediation.core.e {

    public final FullscreenAdAdapter ad;
    public v callback;

    @Override
    public final void onRewardedVideoAdClicked(MaticooIds ids) {
        FullscreenAdAdapter content = ad;
        com.velvovik.mediation.api.a listener = content.N();
        // When N() returns null the event is dropped.
        if (listener != null) {
            listener.r(content);
        }

    }

    @Override
    public final void onRewardedVideoAdClosed(MaticooIds ids) {
        FullscreenAdAdapter content = ad;
        com.velvovik.mediation.api.a listener = content.N();
        if (listener != null) {
            listener.I(content);
        }

    }

    @Override
    public final void onRewardedVideoAdLoadFailed(MaticooIds ids, ComponentError componentError) {
        v request = callback;
        if (request != null) {
            MediationError error = k0.A(componentError);
            ((com.velvovik.internal.content.nativead.d) request).M(error);
        }

        // Cleared so the request gets at most one load result.
        callback = null;
    }

    @Override
    public final void onRewardedVideoAdLoadSuccess(MaticooIds ids) {
        // Stored before z so the show uses the ids the SDK reported for this load.
        ad.ids = ids;
        v request = callback;
        if (request != null) {
            request.z(ad);
        }

        callback = null;
    }

    @Override
    public final void onRewardedVideoAdRewarded(MaticooIds ids, MaticooRewardInfo rewardInfo) {
        FullscreenAdAdapter content = ad;
        com.velvovik.mediation.api.a listener = content.N();
        if (listener != null) {
            // Only the adapter is passed on; the SDK's reward info is not forwarded.
            listener.F(content);
        }

    }

    @Override
    public final void onRewardedVideoAdShowFailed(MaticooIds ids, ComponentError componentError) {
        FullscreenAdAdapter content = ad;
        com.velvovik.mediation.api.a listener = content.N();
        if (listener != null) {
            listener.y(k0.A(componentError), content);
        }

    }

    @Override
    public final void onRewardedVideoAdShowed(MaticooIds ids) {
        FullscreenAdAdapter content = ad;
        com.velvovik.mediation.api.a listener = content.N();
        if (listener != null) {
            listener.x(content);
        }

    }

    public RewardedVideoListenerAdapter(v callback, FullscreenAdAdapter ad) {
        this.ad = ad;
        this.callback = callback;
    }
}
