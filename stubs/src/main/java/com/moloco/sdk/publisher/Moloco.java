// Stand-in for the Moloco SDK publisher API (com.moloco.sdk.publisher): only the members this project calls.
package com.moloco.sdk.publisher;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

import kotlin.jvm.functions.Function2;

/**
 * Entry point: initialization and the creation of the ad objects. A creation before a successful
 * initialization answers the SDK's create error.
 */
public final class Moloco {
    static boolean initialized;
    static Context context;

    private Moloco() {
    }

    /**
     * Initializes with the app key; the listener is told on the main looper (an empty key fails).
     */
    public static void initialize(Context appContext, String appKey, final MolocoInitializationListener listener) {
        context = appContext.getApplicationContext();
        final boolean success = appKey != null && appKey.length() > 0;
        post(new Runnable() {
            @Override
            public void run() {
                initialized = success;
                listener.onMolocoInitializationStatus(success, success ? "Initialized" : "Invalid app key");
            }
        });
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void createBanner(String adUnitId, Function2 callback) {
        if (initialized) callback.invoke(new Banner(), null);
        else callback.invoke(null, MolocoAdError.AdCreateError.SDK_INIT_WAS_NOT_COMPLETED_SUCCESSFULLY);
    }

    public static void createRewardedInterstitial(String adUnitId, Function2 callback) {
        if (initialized) callback.invoke(new FullscreenAd(), null);
        else callback.invoke(null, MolocoAdError.AdCreateError.SDK_INIT_WAS_NOT_COMPLETED_SUCCESSFULLY);
    }

    public static void createNativeAd(String adUnitId, Function2 callback) {
        if (initialized) callback.invoke(new NativeAd(), null);
        else callback.invoke(null, MolocoAdError.AdCreateError.SDK_INIT_WAS_NOT_COMPLETED_SUCCESSFULLY);
    }

    static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    /**
     * Answers a load on the main looper: loaded when the SDK is initialized and the unit id is
     * not empty, else the load error.
     */
    static void answerLoad(final String adUnitId, final AdLoad.Listener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                if (initialized && adUnitId != null && adUnitId.length() > 0) {
                    listener.onAdLoadSuccess(new MolocoAd(adUnitId));
                } else {
                    listener.onAdLoadFailed(new MolocoAdError(
                            initialized ? MolocoAdError.ErrorType.AD_LOAD_FAILED
                                    : MolocoAdError.ErrorType.AD_LOAD_FAILED_SDK_NOT_INIT,
                            initialized ? "Empty ad unit id" : "SDK not initialized"));
                }
            }
        });
    }

    /**
     * As answerLoad, the ad first running onLoaded with the loaded ad, before the listener hears
     * of it.
     */
    static void answerLoad(String adUnitId, final AdLoad.Listener listener, final Consumer<MolocoAd> onLoaded) {
        answerLoad(adUnitId, new AdLoad.Listener() {
            @Override
            public void onAdLoadSuccess(MolocoAd ad) {
                onLoaded.accept(ad);
                listener.onAdLoadSuccess(ad);
            }

            @Override
            public void onAdLoadFailed(MolocoAdError error) {
                listener.onAdLoadFailed(error);
            }
        });
    }
}
