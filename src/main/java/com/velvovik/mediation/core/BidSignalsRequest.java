package com.velvovik.mediation.core;

/**
 * Request of bid signals from an adapter. Failures arrive through onError.
 */
public interface BidSignalsRequest extends MediationRequest {
    void onSignalsCollected(String signals);
}
