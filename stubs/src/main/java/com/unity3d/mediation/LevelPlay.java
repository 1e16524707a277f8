// Stand-in for the ironSource LevelPlay mediation SDK (com.unity3d.mediation): only the members this project calls.
package com.unity3d.mediation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.adunit.adapter.internal.BaseAdAdapter;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdData;
import com.unity3d.mediation.impression.LevelPlayImpressionData;
import com.unity3d.mediation.impression.LevelPlayImpressionDataListener;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The SDK's entry: initialization and global settings, plus the calls that play the user's part
 * on the full-screen ad on screen (click, finish).
 */
public final class LevelPlay {
    private static boolean initialized;
    private static final ArrayList<LevelPlayImpressionDataListener> impressionListeners = new ArrayList<>();
    public static LevelPlayFullscreenAdBase adOnScreen;
    public static String dynamicUserId;
    /**
     * The custom network's ad adapter class and its instance name (the floor), set up as on
     * LevelPlay's dashboard; null when none.
     */
    public static Class<? extends BaseAdAdapter> customAdapterClass;
    public static String customInstanceName;

    private LevelPlay() {
    }

    /**
     * Answers on the main looper: succeeds for a non-empty app key.
     */
    public static void init(Context context, final String appKey, final LevelPlayInitListener listener) {
        post(() -> {
            if (appKey != null && !appKey.isEmpty()) {
                initialized = true;
                listener.onInitSuccess();
            } else {
                listener.onInitFailed(new LevelPlayAdError(LevelPlayAdError.NOT_INITIALIZED, "App key is empty"));
            }
        });
    }

    /**
     * Sets up a custom network instance for every unit: LevelPlay asks an adapter of the class for
     * an ad before its own.
     */
    public static void setCustomAdapter(Class<? extends BaseAdAdapter> adapterClass, String instanceName) {
        customAdapterClass = adapterClass;
        customInstanceName = instanceName;
    }

    /**
     * A new adapter of the custom network for one ad, or null when none is set up.
     */
    public static BaseAdAdapter createCustomAdapter() {
        if (customAdapterClass == null) return null;
        try {
            return customAdapterClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create the adapter " + customAdapterClass.getName(), e);
        }
    }

    public static AdData customAdData(String adUnitId) {
        HashMap<String, Object> configuration = new HashMap<>();
        configuration.put("instanceName", customInstanceName);
        HashMap<String, Object> adUnitData = new HashMap<>();
        adUnitData.put("adUnitId", adUnitId);
        return new AdData(configuration, adUnitData);
    }

    public static void addImpressionDataListener(LevelPlayImpressionDataListener listener) {
        if (!impressionListeners.contains(listener)) impressionListeners.add(listener);
    }

    public static void removeImpressionDataListener(LevelPlayImpressionDataListener listener) {
        impressionListeners.remove(listener);
    }

    /**
     * Reports the impression data of a shown ad to the ad's own listener, if any, and to the
     * global ones.
     */
    public static void reportImpression(LevelPlayImpressionDataListener own, LevelPlayAdInfo info) {
        LevelPlayImpressionData data = new LevelPlayImpressionData(info.getRevenue());
        if (own != null) own.onImpressionSuccess(data);
        for (LevelPlayImpressionDataListener other : impressionListeners) {
            if (other != own) other.onImpressionSuccess(data);
        }
    }

    public static void setDynamicUserId(String userId) {
        dynamicUserId = userId;
    }

    /**
     * The user clicks the full-screen ad on screen.
     */
    public static void performClick() {
        LevelPlayFullscreenAdBase ad = adOnScreen;
        if (ad != null) ad.onAdClicked();
    }

    /**
     * The full-screen ad on screen ends: a rewarded ad watched to the end rewards, then it closes.
     */
    public static void finishShow(boolean completed) {
        LevelPlayFullscreenAdBase ad = adOnScreen;
        adOnScreen = null;
        if (ad != null) ad.finished(completed);
    }

    /**
     * The error of a load for the unit, or null when it loads.
     */
    public static LevelPlayAdError checkLoad(String adUnitId) {
        if (!initialized) return new LevelPlayAdError(LevelPlayAdError.NOT_INITIALIZED, "LevelPlay is not initialized");
        if (adUnitId == null || adUnitId.isEmpty()) return new LevelPlayAdError(LevelPlayAdError.INVALID_UNIT, "Ad unit id is empty");
        return null;
    }

    /**
     * The info of an ad that LevelPlay's own mediation loaded for the unit.
     */
    public static LevelPlayAdInfo loadedInfo(String adUnitId) {
        return new LevelPlayAdInfo("ironSource", adUnitId, null);
    }

    public static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
