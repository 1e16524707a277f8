package com.velvovik.mediation.core;

/**
 * Request of a banner ad.
 */
public interface BannerAdRequest extends MediationRequest {
}
