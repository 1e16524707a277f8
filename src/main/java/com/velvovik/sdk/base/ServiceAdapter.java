package com.velvovik.sdk.base;

import android.content.Context;

import com.moloco.sdk.internal.error.b;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.j;

/**
 * One of two Moloco services that the service locators build: the ANR watcher of the context
 * (kind 5), or the media adapter over the media manager and the error handler (kind 13).
 */
public final class ServiceAdapter {
    public final int kind;
    public final Context context;
    public final j mediaManager;
    public final b errorHandler;

    public ServiceAdapter(Context context, int kind) {
        this.kind = kind;
        this.context = context;
        this.mediaManager = null;
        this.errorHandler = null;
    }

    public ServiceAdapter(int kind, j mediaManager, b errorHandler) {
        this.kind = kind;
        this.context = null;
        this.mediaManager = mediaManager;
        this.errorHandler = errorHandler;
    }
}
