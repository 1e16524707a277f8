package com.velvovik.mediation.core;

/**
 * Request of an interstitial ad.
 */
public interface InterstitialAdRequest extends FullscreenAdRequest {
}
