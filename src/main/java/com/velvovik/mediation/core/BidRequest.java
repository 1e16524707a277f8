package com.velvovik.mediation.core;

import com.velvovik.mediation.ContextService;

/**
 * Request of a bid from an adapter.
 */
public interface BidRequest extends MediationRequest {
    ContextService getContextService();
}
