package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose;

import android.util.Log;

import com.velvovik.internal.AdFormats;
import com.velvovik.internal.content.nativead.NativeAdLoader2;
import com.velvovik.internal.services.Logger;
import com.velvovik.mediation.core.MediationAdapter;
import com.velvovik.mediation.core.MediationRequest;

import java.util.Locale;

import com.ysocorp.ysonetwork.enums.YNEnumActionError;

import unnamed.MediationError;

/**
 * Helpers of this SDK's core and adapters (not part of the Moloco SDK).
 */
public final class w {
    private w() {
    }

    /**
     * The crash reporting config from the config service, or the default config when the service
     * has none.
     */
    public static Object e(com.moloco.sdk.internal.services.config.a configService) {
        return configService.a(com.moloco.sdk.internal.error.crash.j.class, com.moloco.sdk.internal.error.crash.j.h);
    }

    /**
     * Log guard: info, warnings and errors are always written; debug and verbose lines only in
     * debug mode.
     */
    public static boolean isLoggable(Object tag, int level) {
        return level >= Log.INFO || Logger.isDebugMode();
    }

    /**
     * A YSO Network load error as a MediationError: not initialized 6, an invalid (empty) key 10;
     * other errors 0, with the error's name.
     */
    public static MediationError ysoError(YNEnumActionError error) {
        int code;
        switch (error) {
            case NotInitialized:
                code = 6;
                break;
            case InvalidKey:
                code = 10;
                break;
            default:
                code = 0;
        }
        return new MediationError(code, error.name());
    }

    /**
     * A Mintegral error message as a MediationError: "not initialized" 6, "no fill" 3, "timeout"
     * 2; any other message (or none) 0.
     */
    public static MediationError mintegralError(String message) {
        int code = 0;
        if (message != null) {
            String text = message.toLowerCase(Locale.ROOT);
            if (text.contains("not initialized")) code = 6;
            else if (text.contains("no fill")) code = 3;
            else if (text.contains("timeout")) code = 2;
        }
        return new MediationError(code, message);
    }

    /**
     * The Mintegral placement id of a request: its setting "&lt;format name&gt;_placement" (the request's
     * unit settings, then its own extras, then the network's settings), or null when it has none.
     */
    public static String mintegralPlacement(MediationRequest request) {
        NativeAdLoader2 loader = (NativeAdLoader2) request;
        String key = AdFormats.getName(loader.adType) + "_placement";
        Object placement = loader.getParameter(key);
        MediationAdapter adapter = loader.adapter;
        if (placement == null && adapter != null) placement = adapter.getConfig().getParameter(key);
        return placement != null ? placement.toString() : null;
    }

    /**
     * Called once a Mintegral handler is made for a request, before it loads: logs which handler
     * loads which placement and unit (debug mode).
     */
    public static void logMintegralHandler(MediationRequest request, Object handler) {
        if (isLoggable(request, Log.DEBUG)) {
            NativeAdLoader2 loader = (NativeAdLoader2) request;
            Logger.log(Log.DEBUG, request, handler.getClass().getSimpleName() + " for placement " + mintegralPlacement(request)
                    + ", unit " + loader.unitId);
        }
    }

    /**
     * Sets an int value under the key on a loaded MAX ad.
     */
    public static void setMaxAdValue(com.applovin.impl.c3 ad, String key, int value) {
        ad.a(key, value);
    }
}
