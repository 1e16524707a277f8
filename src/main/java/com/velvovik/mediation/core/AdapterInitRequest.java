package com.velvovik.mediation.core;

/**
 * Request to initialize an adapter. Failures arrive through onError.
 */
public interface AdapterInitRequest extends MediationRequest {
    /**
     * The adapter is initialized.
     */
    void collectSignals();
}
