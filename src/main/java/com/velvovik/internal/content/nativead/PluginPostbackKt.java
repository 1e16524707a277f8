/*
 * Holds one static helper that writes a warning through Logger, passing no tag provider; it cannot
 * be instantiated.
 */
package com.velvovik.internal.content.nativead;

import android.util.Log;

import com.velvovik.internal.services.Logger;

public final class PluginPostbackKt {
    private PluginPostbackKt() {
    }

    /**
     * Logs a warning.
     */
    public static void warn(String message) {
        Logger.log(Log.WARN, null, message);
    }
}
