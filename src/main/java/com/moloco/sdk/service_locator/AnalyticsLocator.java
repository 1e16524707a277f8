/*
 * Holds the analytics, lifecycle, error and ILRD services in holders whose initializers are
 * ServiceFactory ids 1 to 5.
 */
package com.moloco.sdk.service_locator;

import com.moloco.sdk.internal.services.p;

import unnamed.LazyHolder;

public abstract class AnalyticsLocator {
    public static final LazyHolder analyticsStore = new LazyHolder(new ServiceFactory(1));
    public static final LazyHolder analyticsListener = new LazyHolder(new ServiceFactory(2));
    /**
     * Depends on the analytics listener (id 2), which needs the analytics store (id 1), so the
     * first read here resolves that whole chain.
     */
    public static final LazyHolder lifecycleTracker = new LazyHolder(new ServiceFactory(3));
    public static final LazyHolder errorHandler = new LazyHolder(new ServiceFactory(4));
    public static final LazyHolder ilrdTracker = new LazyHolder(new ServiceFactory(5));

    public static com.moloco.sdk.internal.error.b getErrorHandler() {
        return (com.moloco.sdk.internal.error.b) errorHandler.getValue();
    }

    public static p getLifecycleTracker() {
        return (p) lifecycleTracker.getValue();
    }
}
