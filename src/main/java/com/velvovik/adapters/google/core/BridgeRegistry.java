package com.velvovik.adapters.google.core;

import com.velvovik.adapters.google.wrapper.MediationBridge;
import com.velvovik.mediation.core.MediationAdBase;
import com.velvovik.mediation.core.MediationRequest;
import com.google.android.gms.ads.ResponseInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The requests of the SDK's own ads that go through Google's mediation, by id.
 */
public final class BridgeRegistry {
    public static final AtomicInteger requestCounter = new AtomicInteger();
    public static final Map<Integer, BridgeRequest> requests = new ConcurrentHashMap<>();
    /**
     * Milliseconds after Google's impression within which its paid event is awaited before the
     * impression is reported without it.
     */
    public static int revenueDelay = 1000;

    private BridgeRegistry() {
    }

    /**
     * The bridge of the core ad that served the owner's request through Google, or null when the
     * ad came from Google itself. The request is done either way and leaves the registry.
     */
    public static MediationBridge createBridge(MediationAdBase ad, BridgeRequestHolder owner,
                                               ResponseInfo info, MediationRequest request) {
        BridgeRequest bridgeRequest = owner.getBridgeRequest();
        if (bridgeRequest == null) return null;
        owner.setBridgeRequest(null);
        requests.remove(bridgeRequest.requestId);
        return bridgeRequest.bridge;
    }
}
