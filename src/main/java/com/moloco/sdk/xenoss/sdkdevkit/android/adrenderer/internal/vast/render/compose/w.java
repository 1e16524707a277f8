package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose;

import android.util.Log;

import com.velvovik.internal.services.Logger;

/**
 * Project helpers kept under this name (not part of the Moloco SDK).
 */
public final class w {
    private w() {
    }

    /**
     * Log guard: info, warnings and errors are always written; debug and verbose lines only in
     * debug mode.
     */
    public static boolean y(Object tag, int level) {
        return level >= Log.INFO || Logger.isDebugMode();
    }
}
