// Stand-in for the Mintegral SDK (com.mbridge.msdk): the shared part of the full-screen ad handlers.
package com.mbridge.msdk.out.strategy.base;

import android.app.Activity;

import com.mbridge.msdk.MBridgeSDK;
import com.mbridge.msdk.newinterstitial.out.NewInterstitialListener;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;
import com.mbridge.msdk.out.RewardVideoListener;

/**
 * An interstitial (rewarded = false) or rewarded video of one unit. A load answers on the main
 * looper; a show reports the ad shown; the user's click and close come from MBridgeSDK.
 */
public abstract class BaseAdHandler implements MBridgeSDK.UserActions {
    final MBridgeIds ids;
    final boolean rewarded;
    NewInterstitialListener interstitialListener;
    RewardVideoListener rewardListener;
    boolean loaded;

    BaseAdHandler(String placementId, String unitId, boolean rewarded) {
        this.ids = new MBridgeIds(placementId, unitId);
        this.rewarded = rewarded;
    }

    /**
     * This does nothing here, while the SDK mutes or unmutes the video's sound by this flag.
     */
    public void playVideoMute(int mute) {
    }

    public void setInterstitialVideoListener(NewInterstitialListener listener) {
        interstitialListener = listener;
    }

    public void setRewardVideoListener(RewardVideoListener listener) {
        rewardListener = listener;
    }

    public String getCreativeIdWithUnitId() {
        return loaded ? "creative_" + ids.unitId : null;
    }

    /**
     * The ad is not downloaded: the outcome is only what MBridgeSDK.loadError gives for the unit.
     */
    void startLoad() {
        MBridgeSDK.MAIN.post(new Runnable() {
            @Override
            public void run() {
                String error = MBridgeSDK.loadError(ids.unitId);
                if (error == null) loaded = true;
                if (rewarded) {
                    RewardVideoListener listener = rewardListener;
                    if (listener == null) return;
                    if (error != null) {
                        listener.onVideoLoadFail(ids, error);
                    } else {
                        listener.onLoadSuccess(ids);
                        listener.onVideoLoadSuccess(ids);
                    }
                } else {
                    NewInterstitialListener listener = interstitialListener;
                    if (listener == null) return;
                    if (error != null) {
                        listener.onResourceLoadFail(ids, error);
                    } else {
                        listener.onLoadCampaignSuccess(ids);
                        listener.onResourceLoadSuccess(ids);
                    }
                }
            }
        });
    }

    /**
     * The activity is ignored and nothing plays, unlike the SDK, which opens a full-screen ad;
     * here the ad is only marked shown and onAdShow or onShowFail is posted.
     */
    void startShow(Activity activity) {
        final boolean ready = loaded;
        loaded = false;
        if (ready) MBridgeSDK.setShownAd(this);
        MBridgeSDK.MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (ready) {
                    if (rewarded) {
                        if (rewardListener != null) rewardListener.onAdShow(ids);
                    } else if (interstitialListener != null) {
                        interstitialListener.onAdShow(ids);
                    }
                } else if (rewarded) {
                    if (rewardListener != null) rewardListener.onShowFail(ids, "Ad is not ready");
                } else if (interstitialListener != null) {
                    interstitialListener.onShowFail(ids, "Ad is not ready");
                }
            }
        });
    }

    @Override
    public void click() {
        if (rewarded) {
            if (rewardListener != null) rewardListener.onVideoAdClicked(ids);
        } else if (interstitialListener != null) {
            interstitialListener.onAdClicked(ids);
        }
    }

    @Override
    public void close(boolean completed) {
        RewardInfo info = new RewardInfo(completed);
        if (rewarded) {
            if (rewardListener != null) rewardListener.onAdClose(ids, info);
        } else if (interstitialListener != null) {
            interstitialListener.onAdClose(ids, info);
        }
    }
}
