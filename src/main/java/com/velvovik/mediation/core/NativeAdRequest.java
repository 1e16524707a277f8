package com.velvovik.mediation.core;

/**
 * Request of a native ad.
 */
public interface NativeAdRequest extends MediationRequest {
}
