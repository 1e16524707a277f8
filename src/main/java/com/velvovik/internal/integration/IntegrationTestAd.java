package com.velvovik.internal.integration;

import com.velvovik.mediation.core.MediationAdBase;
import com.velvovik.mediation.core.MediationRequest;

/**
 * Test content that the integration check loads for a request.
 */
public final class IntegrationTestAd extends MediationAdBase {
    public final MediationRequest request;

    public IntegrationTestAd(MediationRequest request) {
        this.request = request;
    }
}
