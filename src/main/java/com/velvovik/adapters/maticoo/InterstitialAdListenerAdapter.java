package com.velvovik.adapters.maticoo;

import com.velvovik.mediation.core.v;
import com.maticoo.sdk.ad.interstitial.InterstitialAdListener;
import com.moloco.sdk.internal.publisher.k0;
import com.zmaticoo.sdk.base.common.MaticooIds;
import com.zmaticoo.sdk.flow.model.ComponentError;

import unnamed.MediationError;

/**
 * Forwards interstitial SDK events for one FullscreenAdAdapter. Load results go once to the
 * request callback; show-time events go to the listener returned by ad.N().
 */
public final class InterstitialAdListenerAdapter extends InterstitialAdListener {

    public final FullscreenAdAdapter ad;

    public v callback;

    public InterstitialAdListenerAdapter(v callback, FullscreenAdAdapter ad) {
        this.ad = ad;
        this.callback = callback;
    }

    @Override
    public final void onAdClicked(MaticooIds ids) {
        FullscreenAdAdapter content = ad;
        com.velvovik.mediation.api.a listener = content.N();
        // When N() returns null the event is dropped.
        if (listener != null) {
            listener.r(content);
        }

    }

    @Override
    public final void onAdClosed(MaticooIds ids) {
        FullscreenAdAdapter content = ad;
        com.velvovik.mediation.api.a listener = content.N();
        if (listener != null) {
            listener.I(content);
        }

    }

    @Override
    public final void onAdDisplayFailed(MaticooIds ids, ComponentError componentError) {
        FullscreenAdAdapter content = ad;
        com.velvovik.mediation.api.a listener = content.N();
        if (listener != null) {
            listener.y(k0.A(componentError), content);
        }

    }

    @Override
    public final void onAdDisplayed(MaticooIds ids) {
        FullscreenAdAdapter content = ad;
        com.velvovik.mediation.api.a listener = content.N();
        if (listener != null) {
            listener.x(content);
        }

    }

    @Override
    public final void onAdLoadFailed(MaticooIds ids, ComponentError componentError) {
        v request = callback;
        if (request != null) {
            MediationError error = k0.A(componentError);
            ((com.velvovik.internal.content.nativead.d) request).M(error);
        }

        // Cleared so the request gets at most one load result; later load callbacks find it null
        // and do nothing.
        callback = null;
    }

    @Override
    public final void onAdLoadSuccess(MaticooIds ids) {
        // Stored before z is called, so the adapter shows with the ids the SDK reported for this
        // load.
        ad.ids = ids;
        v request = callback;
        if (request != null) {
            request.z(ad);
        }

        callback = null;
    }
}
