// Stand-in for the Maticoo SDK (com.maticoo.sdk): only the members this project calls.
package com.maticoo.sdk.ad.video;

import com.maticoo.sdk.AdUnits;
import com.zmaticoo.sdk.ads.rewardads.MaticooRewardInfo;
import com.zmaticoo.sdk.base.common.MaticooIds;

import java.util.Map;

/**
 * Rewarded videos by unit id, with one listener per unit. The user's part on the video on screen
 * is played by userClick() and userClose(rewarded).
 */
public final class RewardedVideoAd {
    private static final AdUnits<RewardedVideoListener> units = new AdUnits<>();

    private RewardedVideoAd() {
    }

    public static void setAdListener(String unitId, RewardedVideoListener listener) {
        units.setListener(unitId, listener);
    }

    /**
     * Answers on the main looper: loaded when the SDK is initialized and the unit id is not empty,
     * else the error. The bid token and the extras are not read.
     */
    public static void loadAd(String unitId, String bidToken, Map<String, Object> localExtra) {
        units.load(unitId, bidToken, RewardedVideoListener::onRewardedVideoAdLoadSuccess,
                RewardedVideoListener::onRewardedVideoAdLoadFailed);
    }

    public static void loadAd(String unitId, Map<String, Object> localExtra) {
        loadAd(unitId, null, localExtra);
    }

    public static boolean isReady(MaticooIds ids) {
        return units.isReady(ids);
    }

    /**
     * Reports the show on the main looper; the video stays on screen until userClose(rewarded).
     */
    public static void showAd(MaticooIds ids) {
        units.show(ids, RewardedVideoListener::onRewardedVideoAdShowed);
    }

    public static void destroy(String unitId) {
        units.destroy(unitId);
    }

    /**
     * The user clicks the video on screen.
     */
    public static void userClick() {
        units.click(RewardedVideoListener::onRewardedVideoAdClicked);
    }

    /**
     * The user closes the video on screen, after watching it to the end (the reward comes first)
     * or before.
     */
    public static void userClose(boolean rewarded) {
        units.close((listener, ids) -> {
            if (rewarded) listener.onRewardedVideoAdRewarded(ids, new MaticooRewardInfo());
            listener.onRewardedVideoAdClosed(ids);
        });
    }
}
