package com.velvovik.adapters.applovin;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.t1;

import unnamed.ObjectUtils;
import unnamed.SingleArgFunction;

public final class AdapterVersionCheck implements SingleArgFunction {
    public static final AdapterVersionCheck instance = new AdapterVersionCheck();

    @Override
    public final Object invoke(Object networkName) {
        boolean isValid;
        try {
            networkName.getClass();
            int networkId = AdapterUtils.findNetworkId((String) networkName);
            // Network id 32 passes without a version lookup.
            if (networkId == 32) {
                isValid = true;
            } else {
                isValid = ObjectUtils.areEqual(t1
                        .network(networkId)
                        .getAdapter(false)
                        .getAdapterVersion(), "1.0.0.0");
            }
        } catch (Throwable e) {
            isValid = false;
        }
        return isValid;
    }
}
