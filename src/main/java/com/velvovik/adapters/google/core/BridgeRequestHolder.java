package com.velvovik.adapters.google.core;

/**
 * A Google load callback that may carry a request of the SDK's own ads through Google's
 * mediation (set by GoogleAdUtils.buildAdRequest on the bridge path only).
 */
public interface BridgeRequestHolder {
    BridgeRequest getBridgeRequest();

    void setBridgeRequest(BridgeRequest request);
}
