package com.velvovik.adapters.google.core;

import com.velvovik.adapters.google.wrapper.MediationBridge;

import unnamed.BannerSize;

/**
 * One request of the SDK's own ad sent through Google's mediation. CASBridge finds it by its id
 * ("cas_core_code") and sets the bridge of the core ad it served.
 */
public final class BridgeRequest {
    public final int requestId;
    public final int adType;
    /**
     * The banner size, or null for other formats.
     */
    public final BannerSize size;
    /**
     * The bridge of the core ad that served the request, or null while none did.
     */
    public MediationBridge bridge;

    public BridgeRequest(int requestId, int adType, BannerSize size) {
        this.requestId = requestId;
        this.adType = adType;
        this.size = size;
    }
}
