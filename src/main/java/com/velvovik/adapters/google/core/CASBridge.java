package com.velvovik.adapters.google.core;

import com.google.android.gms.ads.mediation.MediationExtrasReceiver;

/**
 * The custom mediation adapter through which Google's mediation serves the SDK's own ads. Google
 * creates it by this class name and passes it the extras bundle keyed by this class
 * ("cas_core_code": the id of the BridgeRequest in BridgeRegistry).
 */
public final class CASBridge implements MediationExtrasReceiver {
    public CASBridge() {
    }
}
