package com.velvovik.internal.services;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;

import com.velvovik.internal.mediation.ContextServiceImpl;
import com.velvovik.mediation.LogTagProvider;
import com.velvovik.mediation.core.MediationAd;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import unnamed.ConsentInfo;

/**
 * The SDK's shared services: logging, the application and activity, preferences, consent, the
 * screen ad registry and the device data sent with requests.
 */
public final class Logger {
    public static final String TAG = "CAS.AI";
    public static final Logger INSTANCE = new Logger();

    public static final ContextServiceImpl contextService = new ContextServiceImpl();
    public static final ConsentInfo consent = new ConsentInfo();
    public static final HashMap<Object, Object> metaData = new HashMap<>();
    public static final ScreenAdRegistry screenAds = new ScreenAdRegistry();
    public static final AdRegistry adManager = new AdRegistry();
    public static final DeviceInfo device = new DeviceInfo();
    public static final RegionInfo region = new RegionInfo();
    public static final SdkSettings settings = new SdkSettings();
    public static final UserData userData = new UserData();
    /**
     * The host app, once the application is known.
     */
    public static AppInfo appInfo;
    /**
     * The running app session, or null.
     */
    public static SessionInfo session;
    /**
     * Impressions shown in this session.
     */
    public static int impressionDepth;
    public static String frameworkTag;
    public static boolean debugMode;
    public static boolean verbose;
    public static boolean flowPostponed;

    public boolean testMode;

    private Logger() {
    }

    /**
     * Writes to logcat with an android.util.Log priority (2 verbose to 6 error). A LogTagProvider
     * tag prefixes the message.
     */
    public static void log(int priority, Object tag, String message) {
        String prefix = tag instanceof LogTagProvider ? ((LogTagProvider) tag).getLogTag() : null;
        Log.println(priority, TAG, prefix != null ? prefix + ": " + message : message);
    }

    public static void logError(String message, Throwable error, Logger logger, int priority) {
        log(priority, logger, message + Log.getStackTraceString(error));
    }

    public static boolean isDebugMode() {
        return debugMode;
    }

    public static boolean isVerbose() {
        return verbose;
    }

    /**
     * Whether the SDK holds back new load flows of the tag's owner (only core loads go on).
     */
    public static boolean isFlowPostponed(Object tag) {
        return flowPostponed;
    }

    public static SharedPreferences getPreferences() {
        return contextService.getApplicationContext().getSharedPreferences("com.velvovik.ads", Context.MODE_PRIVATE);
    }

    /**
     * Milliseconds left of the gap that follows a dismissed screen ad, else 0.
     */
    public static int getGlobalCooldown() {
        long left = screenAds.nextShowTime - System.currentTimeMillis();
        return left > 0 ? (int) left : 0;
    }

    /**
     * Takes the application from the context once, and the context as current activity when it
     * is one.
     */
    public void attachContext(Context context) {
        if (context instanceof Activity) {
            contextService.activityHolder.value = new WeakReference<>((Activity) context);
        }
        if (contextService.application == null) {
            Context app = context.getApplicationContext();
            if (app instanceof Application) {
                contextService.application = (Application) app;
                appInfo = new AppInfo(app);
            }
        }
    }

    /**
     * Sets up the services with the context (the application and, for an activity, the current
     * activity).
     */
    public void init(Context context) {
        attachContext(context);
    }

    public Application getApplication() {
        return contextService.getApplication();
    }

    public Context getContext() {
        return contextService.getContext();
    }

    public void setTestMode(boolean enabled) {
        testMode = enabled;
    }

    /**
     * Opens the address in the app that handles it (a browser or a store).
     */
    public void openUrl(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            log(Log.WARN, null, "No app opens " + url);
        }
    }

    /**
     * Ads handed back by destroyed instances.
     */
    public static final class AdRegistry {
        /**
         * Detaches the ad from its listener, so the destroyed instance gets no more events.
         */
        public void dispose(MediationAd ad) {
            ad.setListener(null);
        }
    }

    public static final class DeviceInfo {
        public String userAgent;
    }

    public static final class RegionInfo {
        public String countryCode;
    }

    public static final class UserData {
        /**
         * The consent string the app stored (e.g. a TCF string), or null.
         */
        public String consentValue;
    }
}
