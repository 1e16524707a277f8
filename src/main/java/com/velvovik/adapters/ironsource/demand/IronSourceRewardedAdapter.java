/*
 * Adapts a rewarded ad from the IronSource ads rewarded API to the mediation fullscreen
 * interfaces. Load callbacks either store the RewardedAd or report the error, once, to
 * loadCallback, which is then cleared. show() makes the adapter the ad's listener, then presents a
 * ready ad on the activity supplied by the mediation listener. Click, dismiss, impression,
 * show-failure and reward events then reach the listener from getListener(). isExpired also
 * depends on the stored ad's readiness, and destroy detaches and releases the ad.
 */
package com.velvovik.adapters.ironsource.demand;

import android.app.Activity;

import com.velvovik.mediation.api.MediationAdListener;
import com.velvovik.mediation.core.FullscreenAdRequest;
import com.velvovik.mediation.core.AdLoadHandler;
import com.velvovik.mediation.core.MediationAdBase;
import com.velvovik.mediation.core.FullscreenAdContent;
import com.velvovik.mediation.core.RewardedAdRequest;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.unity3d.ironsourceads.rewarded.RewardedAd;
import com.unity3d.ironsourceads.rewarded.RewardedAdListener;
import com.unity3d.ironsourceads.rewarded.RewardedAdLoaderListener;

import unnamed.MediationError;

public final class IronSourceRewardedAdapter extends MediationAdBase
        implements FullscreenAdContent, AdLoadHandler,
        RewardedAdLoaderListener,
        RewardedAdListener {

    /**
     * Null until onRewardedAdLoaded runs, and null again after destroy.
     */
    public RewardedAd rewardedAd;
    public RewardedAdRequest loadCallback;
    public String adId;

    /**
     * Reports expired when the inherited expired flag is set, when no ad is stored, or when the ad
     * is no longer ready. Example: with expired false and a loaded, ready ad, the result is false;
     * with expired false and rewardedAd null, it is true.
     */
    @Override
    public final boolean isExpired() {
        if (!this.expired) {
            RewardedAd ad = this.rewardedAd;
            if (ad != null) {
                return !ad.isReadyToShow();
            }
        }
        return true;
    }

    @Override
    public final void show(MediationAdListener listener) {
        RewardedAd ad = this.rewardedAd;
        // A missing or unready ad reports NOT_READY instead of showing.
        if (ad != null && ad.isReadyToShow()) {
            Activity activity = listener.getActivity(this);
            if (activity != null) {
                // Set right before showing, so the show-time events below reach this adapter.
                ad.setListener(this);
                ad.show(activity);
                listener.onAdShowed(this);
            }
        } else {
            listener.onAdFailedToShow(MediationError.NOT_READY, this);
        }
    }

    @Override
    public final void destroy() {
        super.destroy();
        RewardedAd ad = this.rewardedAd;
        if (ad != null) {
            // Clearing the field first makes a repeat destroy call skip this block, and makes
            // isExpired report true afterward.
            this.rewardedAd = null;
            ad.setListener(null);
            ad.destroy();
        }
    }

    @Override
    public final void onRewardedAdClicked(RewardedAd rewardedAd) {
        rewardedAd.getClass();
        MediationAdListener listener = getListener();
        if (listener != null) {
            listener.onAdClicked(this);
        }
    }

    @Override
    public final void onRewardedAdDismissed(RewardedAd rewardedAd) {
        rewardedAd.getClass();
        MediationAdListener listener = getListener();
        if (listener != null) {
            listener.onAdClosed(this);
        }
    }

    @Override
    public final void onRewardedAdFailedToShow(RewardedAd rewardedAd,
                                               IronSourceError error) {
        rewardedAd.getClass();
        error.getClass();
        MediationAdListener listener = getListener();
        if (listener != null) {
            MediationError cause = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d.ironSourceError(error);
            listener.onAdFailedToShow(cause, this);
        }
    }

    @Override
    public final void onRewardedAdLoadFailed(IronSourceError error) {
        error.getClass();
        RewardedAdRequest callback = this.loadCallback;
        if (callback != null) {
            MediationError cause = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d.ironSourceError(error);
            callback.onError(cause);
        }
        // Cleared so only the first load result reaches the request.
        this.loadCallback = null;
    }

    @Override
    public final void onRewardedAdLoaded(RewardedAd rewardedAd) {
        rewardedAd.getClass();
        // The ad is stored before onAdLoaded runs, so isExpired and show() see it from inside the
        // callback.
        this.rewardedAd = rewardedAd;
        this.adId = rewardedAd.getAdInfo().getAdId();
        FullscreenAdRequest callback = this.loadCallback;
        if (callback != null) {
            callback.onAdLoaded(this);
        }
        this.loadCallback = null;
    }

    @Override
    public final void onRewardedAdShown(RewardedAd rewardedAd) {
        rewardedAd.getClass();
        MediationAdListener listener = getListener();
        if (listener != null) {
            listener.onAdImpression(this);
        }
    }

    @Override
    public final void onUserEarnedReward(RewardedAd rewardedAd) {
        // Throws NullPointerException on a null ad, as the other callbacks do.
        rewardedAd.getClass();
        MediationAdListener listener = getListener();
        if (listener != null) {
            // The event is passed to the mediation listener as is; no reward details are read
            // here.
            listener.onUserEarnedReward(this);
        }
    }
}
