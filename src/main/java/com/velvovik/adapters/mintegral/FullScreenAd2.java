/*
 * Adapts MBridge interstitial and rewarded-video callbacks to the mediation listener. The class is
 * abstract, and subclasses fix adType through the constructor; both SDK listener interfaces feed
 * the same instance. A load ends on a resource or video success or failure, and the first of these
 * settles the pending FullscreenAdRequest and then clears loadCallback. Impression, click, close
 * and show-failure events are passed to the listener from getListener. When adType is not 0,
 * closing can grant a reward just before the close is reported.
 */
package com.velvovik.adapters.mintegral;

import com.velvovik.mediation.core.MediationAdBase;
import com.velvovik.mediation.core.FullscreenAdContent;
import com.velvovik.mediation.core.FullscreenAdRequest;
import com.mbridge.msdk.newinterstitial.out.NewInterstitialListener;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;
import com.mbridge.msdk.out.RewardVideoListener;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.w;

import unnamed.MediationError;

public abstract class FullScreenAd2 extends MediationAdBase implements FullscreenAdContent,
        com.velvovik.mediation.core.AdLoadHandler,
        NewInterstitialListener, RewardVideoListener {

    /**
     * In the show callbacks, 0 takes its own branch and every other value takes the default
     * branch, which alone checks for a reward in onAdClose. In onVideoComplete and onEndcardShow
     * only 0 and 1 are routed, so any other value is ignored there.
     */
    public final int adType;
    /**
     * Pending load request. It is null once a load result has been delivered.
     */
    public FullscreenAdRequest loadCallback;

    public FullScreenAd2(int adType) {
        this.adType = adType;
    }

    /**
     * Does nothing; in this class a reward is granted only from onAdClose.
     */
    @Override
    public void onAdCloseWithNIReward(MBridgeIds ids, RewardInfo info) {
    }

    private void onPlayStarted(MBridgeIds ids) {
        // Sending start event in method "onAdShow"
    }

    private void onPlayEnded(MBridgeIds ids) {
    }

    private void onInterstitialEndcard(MBridgeIds ids) {
    }

    private void onRewardedEndcard(MBridgeIds ids) {
    }

    @Override
    public void onAdClicked(MBridgeIds ids) {
        com.velvovik.mediation.api.MediationAdListener listener = getListener();
        if (listener != null) {
            listener.onAdClicked(this);
        }
    }

    @Override
    public void onVideoAdClicked(MBridgeIds ids) {
        // Video clicks are reported exactly like ordinary clicks.
        com.velvovik.mediation.api.MediationAdListener listener = getListener();
        if (listener != null) {
            listener.onAdClicked(this);
        }
    }

    @Override
    public final void onAdShow(MBridgeIds ids) {
        // Both branches send the same impression, so adType does not change the outcome here.
        switch (adType) {
            case 0:
                com.velvovik.mediation.api.MediationAdListener listener = getListener();
                if (listener != null) {
                    listener.onAdImpression(this);
                }
                break;
            default:
                com.velvovik.mediation.api.MediationAdListener listener1 = getListener();
                if (listener1 != null) {
                    listener1.onAdImpression(this);
                }
                break;
        }
    }

    @Override
    public final void onAdClose(MBridgeIds ids, RewardInfo info) {
        // Only the default branch can grant a reward. With adType 0, a complete view still
        // produces only onAdClosed.
        switch (adType) {
            case 0:
                com.velvovik.mediation.api.MediationAdListener listener = getListener();
                if (listener != null) {
                    listener.onAdClosed(this);
                }
                break;
            default:
                com.velvovik.mediation.api.MediationAdListener listener1 = getListener();
                if (listener1 != null) {
                    // The reward is granted only when RewardInfo reports a complete view; null
                    // info means no reward. It is sent before onAdClosed, so the reward arrives
                    // before the close.
                    if (info != null && info.isCompleteView()) {
                        listener1.onUserEarnedReward(this);
                    }
                    listener1.onAdClosed(this);
                }
                break;
        }
    }

    @Override
    public final void onShowFail(MBridgeIds ids, String message) {
        switch (adType) {
            case 0:
                com.velvovik.mediation.api.MediationAdListener listener = getListener();
                if (listener != null) {
                    // Both branches build the error from the SDK message with w.mintegralError and
                    // report it in the same way.
                    listener.onAdFailedToShow(w.mintegralError(message), this);
                }
                break;
            default:
                com.velvovik.mediation.api.MediationAdListener listener1 = getListener();
                if (listener1 != null) {
                    listener1.onAdFailedToShow(w.mintegralError(message), this);
                }
                break;
        }
    }

    @Override
    public void onLoadSuccess(MBridgeIds ids) {}

    @Override
    public void onLoadCampaignSuccess(MBridgeIds ids) {}

    @Override
    public void onResourceLoadSuccess(MBridgeIds ids) {
        FullscreenAdRequest callback = this.loadCallback;
        if (callback != null) {
            callback.onAdLoaded(this);
        }
        // Clearing the field after the first answer means that if both onResourceLoadSuccess and
        // onVideoLoadSuccess arrive, onAdLoaded is sent only once.
        loadCallback = null;
    }

    @Override
    public void onResourceLoadFail(MBridgeIds ids, String message) {
        FullscreenAdRequest callback = loadCallback;
        if (callback != null) {
            MediationError error = w.mintegralError(message);
            callback.onError(error);
        }
        // Clearing the field also blocks a later success from reporting after a failure has
        // already been sent.
        loadCallback = null;
    }

    @Override
    public void onVideoLoadSuccess(MBridgeIds ids) {
        FullscreenAdRequest callback = this.loadCallback;
        if (callback != null) {
            callback.onAdLoaded(this);
        }
        loadCallback = null;
    }

    @Override
    public void onVideoLoadFail(MBridgeIds ids, String message) {
        FullscreenAdRequest callback = loadCallback;
        if (callback != null) {
            MediationError error = w.mintegralError(message);
            callback.onError(error);
        }
        loadCallback = null;
    }

    /**
     * adType 0 routes to onPlayEnded and 1 to onPlayStarted. Both are private with empty bodies,
     * so this callback has no visible effect.
     */
    @Override
    public final void onVideoComplete(MBridgeIds ids) {
        // Full video complete
        switch (adType) {
            case 0:
                onPlayEnded(ids);
                break;
            case 1:
                onPlayStarted(ids);
                break;
        }
    }

    @Override
    public final void onEndcardShow(MBridgeIds ids) {
        // Both targets have empty bodies, and adType values other than 0 and 1 match no case.
        switch (adType) {
            case 0:
                onInterstitialEndcard(ids);
                break;
            case 1:
                onRewardedEndcard(ids);
                break;
        }
    }
}
