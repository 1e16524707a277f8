// Stand-in for the ironSource Ads SDK (com.unity3d.ironsourceads): only the members this project calls.
package com.unity3d.ironsourceads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.logger.IronSourceError;

/**
 * The SDK's entry: initialization, plus the calls that play the user's part on the full-screen
 * ad on screen (click, finish).
 */
public final class IronSourceAds {
    private static boolean initialized;
    private static int lastAdId;
    static FullscreenAdBase adOnScreen;

    private IronSourceAds() {
    }

    /**
     * Answers on the main looper: succeeds for a non-empty app key.
     */
    public static void init(Context context, final InitRequest request, final InitListener listener) {
        post(() -> {
            if (request.appKey != null && !request.appKey.isEmpty()) {
                initialized = true;
                listener.onInitSuccess();
            } else {
                listener.onInitFailed(new IronSourceError(IronSourceError.NOT_INITIALIZED, "App key is empty"));
            }
        });
    }

    public static void performClick() {
        FullscreenAdBase ad = adOnScreen;
        if (ad != null) ad.clicked();
    }

    /**
     * The full-screen ad on screen ends: a rewarded ad watched to the end rewards, then it closes.
     */
    public static void finishShow(boolean completed) {
        FullscreenAdBase ad = adOnScreen;
        adOnScreen = null;
        if (ad != null) ad.finished(completed);
    }

    /**
     * The error of a load for the instance, or null when it loads.
     */
    public static IronSourceError checkLoad(String instanceId) {
        if (!initialized) return new IronSourceError(IronSourceError.NOT_INITIALIZED, "ironSource Ads is not initialized");
        if (instanceId == null || instanceId.isEmpty()) return new IronSourceError(IronSourceError.INVALID_ID, "Instance id is empty");
        return null;
    }

    public static AdInfo nextAdInfo() {
        return new AdInfo(String.valueOf(++lastAdId));
    }

    public static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
