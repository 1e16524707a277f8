package com.velvovik.internal.content.nativead;

import android.util.Log;

import com.velvovik.internal.services.Logger;

/**
 * Reports internal errors of the native ad views.
 */
public final class NativeAdHelper {
    private NativeAdHelper() {
    }

    public static void error(String message) {
        Logger.log(Log.ERROR, null, message);
    }
}
