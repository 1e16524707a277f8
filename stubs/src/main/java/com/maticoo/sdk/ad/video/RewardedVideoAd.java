// Stand-in for the Maticoo SDK (com.maticoo.sdk): only the members this project calls.
package com.maticoo.sdk.ad.video;

import com.maticoo.sdk.MaticooAds;
import com.zmaticoo.sdk.ads.rewardads.MaticooRewardInfo;
import com.zmaticoo.sdk.base.common.MaticooIds;
import com.zmaticoo.sdk.flow.model.ComponentError;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * Rewarded videos by unit id, with one listener per unit. The user's part on the video on screen
 * is played by userClick() and userClose(rewarded).
 */
public final class RewardedVideoAd {
    private static final HashMap<String, RewardedVideoListener> listeners = new HashMap<>();
    private static final HashSet<String> readyUnits = new HashSet<>();
    private static MaticooIds adOnScreen;

    private RewardedVideoAd() {
    }

    public static void setAdListener(String unitId, RewardedVideoListener listener) {
        listeners.put(unitId, listener);
    }

    /**
     * Answers on the main looper: loaded when the SDK is initialized and the unit id is not empty,
     * else the error. The bid token and the extras are not read.
     */
    public static void loadAd(final String unitId, final String bidToken, Map<String, Object> localExtra) {
        MaticooAds.post(() -> {
            RewardedVideoListener listener = listeners.get(unitId);
            if (listener == null) return;
            MaticooIds ids = new MaticooIds(bidToken != null, unitId, bidToken);
            ComponentError error = MaticooAds.checkLoad(unitId);
            if (error != null) {
                listener.onRewardedVideoAdLoadFailed(ids, error);
                return;
            }
            readyUnits.add(unitId);
            listener.onRewardedVideoAdLoadSuccess(ids);
        });
    }

    public static void loadAd(String unitId, Map<String, Object> localExtra) {
        loadAd(unitId, null, localExtra);
    }

    public static boolean isReady(MaticooIds ids) {
        return readyUnits.contains(ids.getUnitId());
    }

    /**
     * Reports the show on the main looper; the video stays on screen until userClose(rewarded).
     */
    public static void showAd(final MaticooIds ids) {
        readyUnits.remove(ids.getUnitId());
        adOnScreen = ids;
        MaticooAds.post(() -> {
            RewardedVideoListener listener = listeners.get(ids.getUnitId());
            if (listener != null) listener.onRewardedVideoAdShowed(ids);
        });
    }

    public static void destroy(String unitId) {
        readyUnits.remove(unitId);
        listeners.remove(unitId);
    }

    /**
     * The user clicks the video on screen.
     */
    public static void userClick() {
        MaticooIds ids = adOnScreen;
        RewardedVideoListener listener = ids != null ? listeners.get(ids.getUnitId()) : null;
        if (listener != null) listener.onRewardedVideoAdClicked(ids);
    }

    /**
     * The user closes the video on screen, after watching it to the end (the reward comes first)
     * or before.
     */
    public static void userClose(boolean rewarded) {
        MaticooIds ids = adOnScreen;
        adOnScreen = null;
        RewardedVideoListener listener = ids != null ? listeners.get(ids.getUnitId()) : null;
        if (listener == null) return;
        if (rewarded) listener.onRewardedVideoAdRewarded(ids, new MaticooRewardInfo());
        listener.onRewardedVideoAdClosed(ids);
    }
}
