package com.velvovik.sdk.base;

import android.content.Context;

import com.moloco.sdk.internal.error.b;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.j;

/**
 * Merged class of two Moloco services that the service locators build: the ANR watcher of the
 * context (kind 5), and the media adapter over the media manager and the error handler (kind 13).
 */
public final class a {
    public final int kind;
    public final Context context;
    public final j mediaManager;
    public final b errorHandler;

    public a(Context context, int kind) {
        this.kind = kind;
        this.context = context;
        this.mediaManager = null;
        this.errorHandler = null;
    }

    public a(int kind, j mediaManager, b errorHandler) {
        this.kind = kind;
        this.context = null;
        this.mediaManager = mediaManager;
        this.errorHandler = errorHandler;
    }
}
