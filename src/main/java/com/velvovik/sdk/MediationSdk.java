package com.velvovik.sdk;

import android.app.Activity;
import android.content.Context;

import com.velvovik.adapters.applovin.core.DeferredTask;
import com.velvovik.adapters.ysonetwork.ActionTask;
import com.velvovik.internal.mediation.ManagerConfig;
import com.velvovik.sdk.base.TaskDispatcher;

import unnamed.InitOptions;

/**
 * The app's entry to the SDK.
 */
public final class MediationSdk {
    private MediationSdk() {
    }

    /**
     * Starts the mediation manager of the app key: the manager reads its configuration and the ads
     * created with the same app key load through it.
     */
    public static void initialize(Context context, String appKey) {
        initialize(context, appKey, new InitOptions());
    }

    /**
     * Starts the manager with the app's init options: metadata, framework tag, consent flow
     * settings, test mode and the plugin's init callback (called when the initialization ends).
     */
    public static void initialize(Context context, String appKey, InitOptions options) {
        ManagerConfig managerConfig = new ManagerConfig(appKey);
        TaskDispatcher.runOnMain(new DeferredTask(7, options, managerConfig, context));
    }

    /**
     * Logs the integration report (tag "CASIntegrationHelper"): for each network the SDK knows,
     * its adapter, its SDK and its settings.
     */
    public static void validateIntegration(Activity activity) {
        new ActionTask(activity).run();
    }
}
