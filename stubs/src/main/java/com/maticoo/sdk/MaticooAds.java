// Stand-in for the Maticoo SDK (com.maticoo.sdk): only the members this project calls.
package com.maticoo.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zmaticoo.sdk.flow.model.ComponentError;

/**
 * The SDK's entry: initialization, and the checks its loads share.
 */
public final class MaticooAds {
    private static boolean initialized;

    private MaticooAds() {
    }

    /**
     * Answers on the main looper: succeeds for a non-empty app key.
     */
    public static void init(Context context, final String appKey, final InitCallback callback) {
        post(() -> {
            if (appKey != null && !appKey.isEmpty()) {
                initialized = true;
                callback.onSuccess();
            } else {
                callback.onFail(new ComponentError(ComponentError.INVALID_APP_KEY, "App key is empty"));
            }
        });
    }

    public static boolean isInit() {
        return initialized;
    }

    public static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    /**
     * The error of a load for the unit, or null when it loads.
     */
    public static ComponentError checkLoad(String unitId) {
        if (!initialized) return new ComponentError(ComponentError.NOT_INITIALIZED, "Maticoo SDK is not initialized");
        if (unitId == null || unitId.isEmpty()) {
            return new ComponentError(ComponentError.INVALID_UNIT_ID, "Ad unit id is empty");
        }
        return null;
    }
}
