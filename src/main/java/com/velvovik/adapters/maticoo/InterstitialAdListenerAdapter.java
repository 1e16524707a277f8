package com.velvovik.adapters.maticoo;

import com.velvovik.mediation.core.FullscreenAdRequest;
import com.maticoo.sdk.ad.interstitial.InterstitialAdListener;
import com.moloco.sdk.internal.publisher.k0;
import com.zmaticoo.sdk.base.common.MaticooIds;
import com.zmaticoo.sdk.flow.model.ComponentError;

import unnamed.MediationError;

/**
 * Forwards interstitial SDK events for one FullscreenAdAdapter. Load results go once to the
 * request callback; show-time events go to the listener returned by ad.getListener().
 */
public final class InterstitialAdListenerAdapter extends InterstitialAdListener {

    public final FullscreenAdAdapter ad;

    public FullscreenAdRequest callback;

    public InterstitialAdListenerAdapter(FullscreenAdRequest callback, FullscreenAdAdapter ad) {
        this.ad = ad;
        this.callback = callback;
    }

    @Override
    public final void onAdClicked(MaticooIds ids) {
        com.velvovik.mediation.api.MediationAdListener listener = ad.getListener();
        // When getListener() returns null the event is dropped.
        if (listener != null) {
            listener.onAdClicked(ad);
        }

    }

    @Override
    public final void onAdClosed(MaticooIds ids) {
        com.velvovik.mediation.api.MediationAdListener listener = ad.getListener();
        if (listener != null) {
            listener.onAdClosed(ad);
        }

    }

    @Override
    public final void onAdDisplayFailed(MaticooIds ids, ComponentError componentError) {
        com.velvovik.mediation.api.MediationAdListener listener = ad.getListener();
        if (listener != null) {
            listener.onAdFailedToShow(k0.maticooError(componentError), ad);
        }

    }

    @Override
    public final void onAdDisplayed(MaticooIds ids) {
        com.velvovik.mediation.api.MediationAdListener listener = ad.getListener();
        if (listener != null) {
            listener.onAdImpression(ad);
        }

    }

    @Override
    public final void onAdLoadFailed(MaticooIds ids, ComponentError componentError) {
        FullscreenAdRequest request = callback;
        if (request != null) {
            MediationError error = k0.maticooError(componentError);
            request.onError(error);
        }

        // Cleared so the request gets at most one load result; later load callbacks find it null
        // and do nothing.
        callback = null;
    }

    @Override
    public final void onAdLoadSuccess(MaticooIds ids) {
        // Stored before onAdLoaded is called, so the adapter shows with the ids the SDK reported for this
        // load.
        ad.ids = ids;
        FullscreenAdRequest request = callback;
        if (request != null) {
            request.onAdLoaded(ad);
        }

        callback = null;
    }
}
