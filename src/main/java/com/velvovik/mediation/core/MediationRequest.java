package com.velvovik.mediation.core;

import com.velvovik.mediation.LogTagProvider;

import unnamed.MediationError;

/**
 * A request that an adapter serves.
 */
public interface MediationRequest extends LogTagProvider {
    void onError(MediationError error);
}
