/*
 * Receives Maticoo native ad callbacks. A successful load wraps the SDK NativeAd in a
 * NativeAdWrapper and hands it to the pending request, and later click, impression and
 * display-failure events go to that wrapper's listener. The request is answered at most once, and
 * events that arrive before a wrapper exists are dropped.
 */
package com.velvovik.adapters.maticoo;

import com.velvovik.mediation.core.NativeAdRequest;
import com.moloco.sdk.internal.publisher.k0;
import com.zmaticoo.sdk.ads.nativead.NativeAd;
import com.zmaticoo.sdk.ads.nativead.NativeAdListener;
import com.zmaticoo.sdk.base.common.MaticooIds;
import com.zmaticoo.sdk.flow.model.ComponentError;

import unnamed.MediationError;

public final class NativeAdListenerAdapter extends NativeAdListener implements com.velvovik.mediation.core.AdLoadHandler {

    public NativeAdRequest callback;
    /**
     * Stays null until onAdLoaded runs while a request is pending; a failed load never sets it.
     */
    public NativeAdWrapper ad;

    @Override
    public final void onAdFailedToLoad(MaticooIds ids, ComponentError componentError) {
        NativeAdRequest request = callback;
        if (request != null) {
            MediationError error = k0.maticooError(componentError);
            request.onError(error);
        }

        // Cleared after either outcome, so a second load event neither reaches the request nor
        // replaces ad.
        callback = null;
    }

    @Override
    public final void onAdLoaded(MaticooIds ids, NativeAd nativeAd) {
        NativeAdRequest request = callback;
        // The wrapper is built and stored only when a request is still waiting, and the request is
        // cast to NativeAdLoader2, which throws if it is not one.
        if (request != null) {
            ((com.velvovik.internal.content.nativead.NativeAdLoader2) request).onContentLoaded(ad = new NativeAdWrapper(nativeAd), null);
        }

        callback = null;
    }

    @Override
    public final void onAdClicked(MaticooIds ids) {
        NativeAdWrapper content = ad;
        if (content != null) {
            com.velvovik.mediation.api.MediationAdListener listener = content.getListener();
            if (listener != null) {
                listener.onAdClicked(content);
            }

        }
    }

    @Override
    public final void onAdDisplayFailed(MaticooIds ids, ComponentError componentError) {
        NativeAdWrapper content = ad;
        if (content != null) {
            com.velvovik.mediation.api.MediationAdListener listener = content.getListener();
            if (listener != null) {
                listener.onAdFailedToShow(k0.maticooError(componentError), content);
            }

        }
    }

    @Override
    public final void onAdDisplayed(MaticooIds ids) {
        NativeAdWrapper content = ad;
        if (content != null) {
            com.velvovik.mediation.api.MediationAdListener listener = content.getListener();
            if (listener != null) {
                listener.onAdImpression(content);
            }

        }
    }

}
