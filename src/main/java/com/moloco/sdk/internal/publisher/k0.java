package com.moloco.sdk.internal.publisher;

import android.content.SharedPreferences;

import com.vungle.ads.VungleError;
import com.zmaticoo.sdk.flow.model.ComponentError;

import unnamed.MediationError;

/**
 * Helpers of this SDK's core and adapters (not part of the Moloco SDK).
 */
public final class k0 {
    private k0() {
    }

    /**
     * The crash report endpoint setup: none in this SDK, so crash reports get no endpoint.
     */
    public static Object e() {
        return null;
    }

    /**
     * Drops the cached remote configuration of one CAS ID: every "adsremote…" preference key with
     * the suffix, so the next initialization fetches the configuration again.
     */
    public static void removeRemoteConfig(SharedPreferences.Editor editor, SharedPreferences preferences, String suffix) {
        for (String key : preferences.getAll().keySet()) {
            if (key.startsWith("adsremote") && key.endsWith(suffix)) {
                editor.remove(key);
            }
        }
    }

    /**
     * A Vungle error as a MediationError: not initialized 6, an invalid (empty) app or placement
     * id 10, no fill 3; other errors 0, with Vungle's message.
     */
    public static MediationError vungleError(VungleError error) {
        int code;
        switch (error.getCode()) {
            case VungleError.SDK_NOT_INITIALIZED:
                code = 6;
                break;
            case VungleError.INVALID_APP_ID:
            case VungleError.INVALID_PLACEMENT_ID:
                code = 10;
                break;
            case VungleError.NO_FILL:
                code = 3;
                break;
            default:
                code = 0;
        }
        return new MediationError(code, error.getErrorMessage());
    }

    /**
     * A Maticoo error as a MediationError: not initialized 6, an invalid (empty) app key or unit
     * id 10, no fill 3; other errors 0, with Maticoo's message.
     */
    public static MediationError maticooError(ComponentError error) {
        int code;
        switch (error.getCode()) {
            case ComponentError.NOT_INITIALIZED:
                code = 6;
                break;
            case ComponentError.INVALID_APP_KEY:
            case ComponentError.INVALID_UNIT_ID:
                code = 10;
                break;
            case ComponentError.NO_FILL:
                code = 3;
                break;
            default:
                code = 0;
        }
        return new MediationError(code, error.getMessage());
    }
}
