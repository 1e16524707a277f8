/*
 * Holds five core services built by CoreServiceFactory ids 0 to 4, with getters that cast each
 * holder's value to its service type.
 */
package com.moloco.sdk.service_locator;

import android.content.Context;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.t1;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.z0;

import unnamed.LazyHolder;

public abstract class ConfigLocator {

    public static final LazyHolder deviceContext = new LazyHolder(new CoreServiceFactory(0));

    public static final LazyHolder sessionTracker = new LazyHolder(new CoreServiceFactory(1));

    public static final LazyHolder eventSink = new LazyHolder(new CoreServiceFactory(2));

    public static final LazyHolder internalState = new LazyHolder(new CoreServiceFactory(3));

    public static final LazyHolder sdkInfo = new LazyHolder(new CoreServiceFactory(4));

    /**
     * Builds a new z0 on every call around the Context returned by t1.g(null); it does not touch
     * the deviceContext holder.
     */
    public static z0 createDeviceContext() {
        Context context = t1.g(null);
        return new z0(context);
    }

    /**
     * Reads the deviceContext holder, not sessionTracker, and casts its value to services.h;
     * ServiceFactory cases 2, 4 and 9 use it.
     */
    public static com.moloco.sdk.internal.services.h getSessionTracker() {
        return (com.moloco.sdk.internal.services.h) deviceContext.getValue();
    }

    public static com.moloco.sdk.internal.c getInternalState() {
        return (com.moloco.sdk.internal.c) internalState.getValue();
    }
}
