package com.moloco.sdk.service_locator;

import unnamed.LazyHolder;

/**
 * Holds the media config (ServiceFactory id 28) and the media manager, which ServiceFactory's
 * default branch builds (29 is the first id past its cases).
 */
public abstract class MediaLocator {
    public static final LazyHolder mediaConfig = new LazyHolder(new ServiceFactory(28));
    public static final LazyHolder mediaManager = new LazyHolder(new ServiceFactory(29));

    public static com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.j getMediaManager() {
        return (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.j) mediaManager.getValue();
    }

    public static com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.k getMediaConfig() {
        return (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.k) mediaConfig.getValue();
    }
}
