package com.velvovik.mediation.core;

/**
 * Request of a full-screen ad.
 */
public interface FullscreenAdRequest extends MediationRequest {
    /**
     * The full-screen content loaded.
     */
    void onAdLoaded(MediationAd ad);
}
