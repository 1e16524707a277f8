package com.velvovik.mediation.core;

/**
 * A load handle that starts its work once the request has it.
 */
public interface AdLoader extends AdLoadHandler {
    void load(MediationRequest request);
}
