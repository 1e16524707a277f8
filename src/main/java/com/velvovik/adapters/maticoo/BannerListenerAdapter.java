/*
 * Bridges Maticoo banner callbacks to the mediation layer for one BannerAdapter, converting SDK
 * ComponentErrors with k0.maticooError before passing them on.
 */
package com.velvovik.adapters.maticoo;

import android.view.View;

import com.velvovik.mediation.core.BannerAdRequest;
import com.maticoo.sdk.ad.banner.BannerAdListener;
import com.moloco.sdk.internal.publisher.k0;
import com.zmaticoo.sdk.base.common.MaticooIds;
import com.zmaticoo.sdk.flow.model.ComponentError;

import unnamed.MediationError;

/**
 * Routes banner SDK events. Readiness or failure goes once to the request; click and show events
 * go to the listener returned by ad.getListener().
 */
public final class BannerListenerAdapter extends BannerAdListener {

    public final BannerAdapter ad;
    /**
     * Holds the pending request until the first ready or failed event, then null, so any later
     * load event is ignored.
     */
    public BannerAdRequest callback;

    @Override
    public final void onBannerAdClicked(MaticooIds ids) {
        com.velvovik.mediation.api.MediationAdListener listener = ad.getListener();
        if (listener != null) {
            listener.onAdClicked(ad);
        }

    }

    @Override
    public final void onBannerAdFailed(MaticooIds ids, ComponentError componentError) {
        BannerAdRequest request = callback;
        if (request != null) {
            MediationError error = k0.maticooError(componentError);
            request.onError(error);
        }

        // Cleared on both outcomes, so a ready event after a failure, or the reverse, reaches no
        // request.
        callback = null;
    }

    @Override
    public final void onBannerAdReady(MaticooIds ids, View bannerView) {
        BannerAdRequest request = callback;
        // The request is cast to BannerContentRequest, which throws if it is not one, and receives
        // the BannerAdapter itself as content; the SDK's bannerView argument is not used.
        if (request != null) {
            ((com.velvovik.internal.content.banner.BannerContentRequest) request).onContentLoaded(ad, null);
        }

        callback = null;
    }

    @Override
    public final void onBannerAdShow(MaticooIds ids) {
        com.velvovik.mediation.api.MediationAdListener listener = ad.getListener();
        if (listener != null) {
            listener.onAdImpression(ad);
        }

    }

    /**
     * Show failures skip the request, which may already be cleared, and go only to the ad's
     * listener.
     */
    @Override
    public final void onBannerAdShowFailed(MaticooIds ids, ComponentError componentError) {
        com.velvovik.mediation.api.MediationAdListener listener = ad.getListener();
        if (listener != null) {
            listener.onAdFailedToShow(k0.maticooError(componentError), ad);
        }

    }

    public BannerListenerAdapter(BannerAdRequest callback, BannerAdapter ad) {
        this.ad = ad;
        this.callback = callback;
    }

}
