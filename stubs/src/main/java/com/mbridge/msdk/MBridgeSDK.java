// Stand-in for the Mintegral SDK (com.mbridge.msdk): only the members this project calls, plus the user's part for tests.
package com.mbridge.msdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mbridge.msdk.out.SDKInitStatusListener;

import java.util.HashMap;
import java.util.Map;

/**
 * The SDK: initialized with an app id and app key (both non-empty). The user's part of a shown ad
 * is played with performClick() and closeAd(completed).
 */
public final class MBridgeSDK {
    /**
     * A shown ad that takes the user's click and close.
     */
    public interface UserActions {
        void click();

        void close(boolean completed);
    }

    public static final Handler MAIN = new Handler(Looper.getMainLooper());
    static final MBridgeSDK INSTANCE = new MBridgeSDK();
    private static volatile boolean initialized;
    private static UserActions shownAd;

    public static MBridgeSDK getInstance() {
        return INSTANCE;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public Map<String, String> getMBConfigurationMap(String appId, String appKey) {
        HashMap<String, String> map = new HashMap<>();
        map.put("appId", appId);
        map.put("appKey", appKey);
        return map;
    }

    public void init(Map<String, String> config, Context context, final SDKInitStatusListener listener) {
        final String appId = config.get("appId");
        final String appKey = config.get("appKey");
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (appId == null || appId.isEmpty() || appKey == null || appKey.isEmpty()) {
                    listener.onInitFail("appId or appKey is empty");
                } else {
                    initialized = true;
                    listener.onInitSuccess();
                }
            }
        });
    }

    /**
     * The error of a load, or null when the SDK loads the unit.
     */
    public static String loadError(String unitId) {
        if (!initialized) return "SDK is not initialized";
        if (unitId == null || unitId.isEmpty()) return "unitId is empty";
        return null;
    }

    public static void setShownAd(UserActions ad) {
        shownAd = ad;
    }

    /**
     * The user clicks the shown ad.
     */
    public static void performClick() {
        UserActions ad = shownAd;
        if (ad != null) ad.click();
    }

    /**
     * The user closes the shown ad; completed: it was watched to the end.
     */
    public static void closeAd(boolean completed) {
        UserActions ad = shownAd;
        shownAd = null;
        if (ad != null) ad.close(completed);
    }
}
