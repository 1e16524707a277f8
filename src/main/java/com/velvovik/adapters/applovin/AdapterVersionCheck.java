package com.velvovik.adapters.applovin;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.t1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

public final class AdapterVersionCheck implements Function1 {
    public static final AdapterVersionCheck instance = new AdapterVersionCheck();

    @Override
    public final Object invoke(Object message) {
        boolean isValid;
        try {
            message.getClass();
            int networkIndex = AdapterUtils.findNetworkIndex((String) message);
            // Network index 32 passes without a version lookup.
            if (networkIndex == 32) {
                isValid = true;
            } else {
                isValid = Intrinsics.areEqual(t1
                        .network(networkIndex)
                        .getAdapter(false)
                        .getAdapterVersion(), "1.0.0.0");
            }
        } catch (Throwable e) {
            isValid = false;
        }
        return isValid;
    }
}
