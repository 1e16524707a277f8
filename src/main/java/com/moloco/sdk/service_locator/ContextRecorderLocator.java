/*
 * Provides the context recorder, built by ServiceFactory id 0 from the Context and the ACM
 * recorder, and a factory method for a media adapter.
 */
package com.moloco.sdk.service_locator;

import unnamed.LazyHolder;

public abstract class ContextRecorderLocator {
    public static final LazyHolder contextRecorder = new LazyHolder(new ServiceFactory(0));

    /**
     * Each call builds a new adapter from the media manager and the error handler.
     */
    public static com.velvovik.sdk.base.ServiceAdapter createMediaAdapter() {
        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.j mediaManager = MediaLocator.getMediaManager();
        com.moloco.sdk.internal.error.b errorHandler = AnalyticsLocator.getErrorHandler();
        return new com.velvovik.sdk.base.ServiceAdapter(13, mediaManager, errorHandler);
    }
}
