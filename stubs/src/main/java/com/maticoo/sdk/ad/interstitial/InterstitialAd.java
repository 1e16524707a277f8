// Stand-in for the Maticoo SDK (com.maticoo.sdk): only the members this project calls.
package com.maticoo.sdk.ad.interstitial;

import com.maticoo.sdk.MaticooAds;
import com.zmaticoo.sdk.base.common.MaticooIds;
import com.zmaticoo.sdk.flow.model.ComponentError;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * Interstitial ads by unit id, with one listener per unit. The user's part on the ad on screen is
 * played by userClick() and userClose().
 */
public final class InterstitialAd {
    private static final HashMap<String, InterstitialAdListener> listeners = new HashMap<>();
    private static final HashSet<String> readyUnits = new HashSet<>();
    private static MaticooIds adOnScreen;

    private InterstitialAd() {
    }

    public static void setAdListener(String unitId, InterstitialAdListener listener) {
        listeners.put(unitId, listener);
    }

    /**
     * Answers on the main looper: loaded when the SDK is initialized and the unit id is not empty,
     * else the error. The bid token and the extras are not read.
     */
    public static void loadAd(final String unitId, final String bidToken, Map<String, Object> localExtra) {
        MaticooAds.post(() -> {
            InterstitialAdListener listener = listeners.get(unitId);
            if (listener == null) return;
            MaticooIds ids = new MaticooIds(bidToken != null, unitId, bidToken);
            ComponentError error = MaticooAds.checkLoad(unitId);
            if (error != null) {
                listener.onAdLoadFailed(ids, error);
                return;
            }
            readyUnits.add(unitId);
            listener.onAdLoadSuccess(ids);
        });
    }

    public static void loadAd(String unitId, Map<String, Object> localExtra) {
        loadAd(unitId, null, localExtra);
    }

    public static boolean isReady(MaticooIds ids) {
        return readyUnits.contains(ids.getUnitId());
    }

    /**
     * Reports the display on the main looper; the ad stays on screen until userClose().
     */
    public static void showAd(final MaticooIds ids) {
        readyUnits.remove(ids.getUnitId());
        adOnScreen = ids;
        MaticooAds.post(() -> {
            InterstitialAdListener listener = listeners.get(ids.getUnitId());
            if (listener != null) listener.onAdDisplayed(ids);
        });
    }

    public static void destroy(String unitId) {
        readyUnits.remove(unitId);
        listeners.remove(unitId);
    }

    /**
     * The user clicks the interstitial on screen.
     */
    public static void userClick() {
        MaticooIds ids = adOnScreen;
        InterstitialAdListener listener = ids != null ? listeners.get(ids.getUnitId()) : null;
        if (listener != null) listener.onAdClicked(ids);
    }

    /**
     * The user closes the interstitial on screen.
     */
    public static void userClose() {
        MaticooIds ids = adOnScreen;
        adOnScreen = null;
        InterstitialAdListener listener = ids != null ? listeners.get(ids.getUnitId()) : null;
        if (listener != null) listener.onAdClosed(ids);
    }
}
