package com.velvovik.mediation.api;

import com.velvovik.internal.content.nativead.NativeAdLoader2;
import com.velvovik.mediation.LogTagProvider;
import com.velvovik.mediation.core.AdLoadHandler;
import com.velvovik.mediation.core.MediationAd;

import unnamed.MediationError;

/**
 * Load callback of a request.
 */
public interface AdLoadCallback extends LogTagProvider {
    /**
     * Content or a bid arrived.
     */
    void onAdLoaded(NativeAdLoader2 loader, MediationAd ad);

    void onAdFailedToLoad(NativeAdLoader2 loader, MediationError error);

    /**
     * The adapter returned its handle of the load (which may be null).
     */
    void onAdLoadStarted(NativeAdLoader2 loader, AdLoadHandler handler);
}
