package com.velvovik.adapters.applovin;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.t1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

public final class AdapterVersionCheck implements Function1 {
    public static final AdapterVersionCheck instance = new AdapterVersionCheck();

    @Override
    public final Object invoke(Object networkName) {
        boolean isValid;
        // A null or non-String argument, or any failure in the lookup chain, throws inside the try
        // and so yields false.
        try {
            networkName.getClass();
            int networkId = AdapterUtils.findNetworkId((String) networkName);
            // Network id 32 passes without a version lookup.
            if (networkId == 32) {
                isValid = true;
            } else {
                isValid = Intrinsics.areEqual(t1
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
