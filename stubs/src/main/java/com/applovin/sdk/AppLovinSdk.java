// Stand-in for the AppLovin SDK (com.applovin.sdk): only the members this project calls.
package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.impl.sdk.l;

/**
 * The SDK instance of the app: initialization, settings and the ad service. MAX ads (the
 * com.applovin.mediation classes) load through the same initialized SDK.
 */
public final class AppLovinSdk {
    private static AppLovinSdk instance;
    private final Context context;
    private final AppLovinSdkSettings settings = new AppLovinSdkSettings();
    private final AppLovinAdService adService = new AppLovinAdService(this);
    private final l internal = new l();
    private boolean initialized;

    private AppLovinSdk(Context context) {
        this.context = context;
    }

    /**
     * The app's instance; the first call must give a context.
     */
    public static synchronized AppLovinSdk getInstance(Context context) {
        if (instance == null) instance = new AppLovinSdk(context.getApplicationContext());
        return instance;
    }

    /**
     * Answers on the main looper: initialized for a non-empty SDK key.
     */
    public void initializeSdk(final String sdkKey, final SdkInitializationListener listener) {
        post(() -> {
            initialized = sdkKey != null && !sdkKey.isEmpty();
            listener.onSdkInitialized(initialized);
        });
    }

    public boolean isInitialized() {
        return initialized;
    }

    public AppLovinSdkSettings getSettings() {
        return settings;
    }

    public AppLovinAdService getAdService() {
        return adService;
    }

    public l a() {
        return internal;
    }

    public Context getApplicationContext() {
        return context;
    }

    /**
     * Runs the task on the main looper, as the SDK answers there.
     */
    public static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    public interface SdkInitializationListener {
        void onSdkInitialized(boolean initialized);
    }
}
