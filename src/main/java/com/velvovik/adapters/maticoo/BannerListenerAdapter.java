package com.velvovik.adapters.maticoo;

import android.view.View;

import com.velvovik.mediation.core.n;
import com.maticoo.sdk.ad.banner.BannerAdListener;
import com.moloco.sdk.internal.publisher.k0;
import com.zmaticoo.sdk.base.common.MaticooIds;
import com.zmaticoo.sdk.flow.model.ComponentError;

import unnamed.MediationError;

/**
 * Routes banner SDK events. Readiness or failure goes once to the request; click and show events
 * go to the listener returned by ad.N().
 */
public final class BannerListenerAdapter extends BannerAdListener {

    public final BannerAdapter ad;
    public n callback;

    @Override
    public final void onBannerAdClicked(MaticooIds ids) {
        BannerAdapter content = ad;
        com.velvovik.mediation.api.a listener = content.N();
        if (listener != null) {
            listener.r(content);
        }

    }

    @Override
    public final void onBannerAdFailed(MaticooIds ids, ComponentError componentError) {
        n request = callback;
        if (request != null) {
            // The request must be a nativead.d here, or the cast throws.
            MediationError error = k0.A(componentError);
            ((com.velvovik.internal.content.nativead.d) request).M(error);
        }

        // Cleared so a second ready or failed event never reaches the request.
        callback = null;
    }

    @Override
    public final void onBannerAdReady(MaticooIds ids, View bannerView) {
        n request = callback;
        if (request != null) {
            ((com.velvovik.internal.content.banner.b) request).l0(ad, null);
        }

        callback = null;
    }

    @Override
    public final void onBannerAdShow(MaticooIds ids) {
        BannerAdapter content = ad;
        com.velvovik.mediation.api.a listener = content.N();
        if (listener != null) {
            listener.x(content);
        }

    }

    @Override
    public final void onBannerAdShowFailed(MaticooIds ids, ComponentError componentError) {
        BannerAdapter content = ad;
        com.velvovik.mediation.api.a listener = content.N();
        if (listener != null) {
            listener.y(k0.A(componentError), content);
        }

    }

    public BannerListenerAdapter(n callback, BannerAdapter ad) {
        this.ad = ad;
        this.callback = callback;
    }

}
