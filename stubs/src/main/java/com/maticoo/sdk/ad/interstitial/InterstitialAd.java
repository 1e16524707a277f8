// Stand-in for the Maticoo SDK (com.maticoo.sdk): only the members this project calls.
package com.maticoo.sdk.ad.interstitial;

import com.maticoo.sdk.AdUnits;
import com.zmaticoo.sdk.base.common.MaticooIds;

import java.util.Map;

/**
 * Interstitial ads by unit id, with one listener per unit. The user's part on the ad on screen is
 * played by userClick() and userClose().
 */
public final class InterstitialAd {
    private static final AdUnits<InterstitialAdListener> units = new AdUnits<>();

    private InterstitialAd() {
    }

    public static void setAdListener(String unitId, InterstitialAdListener listener) {
        units.setListener(unitId, listener);
    }

    /**
     * Answers on the main looper: loaded when the SDK is initialized and the unit id is not empty,
     * else the error. The bid token and the extras are not read.
     */
    public static void loadAd(String unitId, String bidToken, Map<String, Object> localExtra) {
        units.load(unitId, bidToken, InterstitialAdListener::onAdLoadSuccess, InterstitialAdListener::onAdLoadFailed);
    }

    public static void loadAd(String unitId, Map<String, Object> localExtra) {
        loadAd(unitId, null, localExtra);
    }

    public static boolean isReady(MaticooIds ids) {
        return units.isReady(ids);
    }

    /**
     * Reports the display on the main looper; the ad stays on screen until userClose().
     */
    public static void showAd(MaticooIds ids) {
        units.show(ids, InterstitialAdListener::onAdDisplayed);
    }

    public static void destroy(String unitId) {
        units.destroy(unitId);
    }

    /**
     * The user clicks the interstitial on screen.
     */
    public static void userClick() {
        units.click(InterstitialAdListener::onAdClicked);
    }

    /**
     * The user closes the interstitial on screen.
     */
    public static void userClose() {
        units.close(InterstitialAdListener::onAdClosed);
    }
}
