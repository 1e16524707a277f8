/*
 * Fullscreen Moloco ad that serves rewarded interstitial content. invoke receives the created
 * FullscreenAd, stores it and loads it for unitId with this object as load listener. The first
 * load outcome goes to the request, which is then cleared. show plays the stored ad only once it
 * reports isLoaded, passing this object as the show listener. Those show callbacks become
 * impression, click, close, reward and show-failure events for getListener(), and destroy releases
 * the ad.
 */
package com.velvovik.adapters.moloco;

import com.velvovik.mediation.api.MediationAdListener;
import com.velvovik.mediation.core.MediationAdBase;
import com.velvovik.mediation.core.AdLoadHandler;
import com.velvovik.mediation.core.FullscreenAdContent;
import com.velvovik.mediation.core.FullscreenAdRequest;
import com.moloco.sdk.publisher.AdLoad;
import com.moloco.sdk.publisher.Destroyable;
import com.moloco.sdk.publisher.FullscreenAd;
import com.moloco.sdk.publisher.MolocoAd;
import com.moloco.sdk.publisher.MolocoAdError;
import com.moloco.sdk.publisher.RewardedInterstitialAdShowListener;

import unnamed.MediationError;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class MolocoRewardedInterstitial extends MediationAdBase
        implements FullscreenAdContent, AdLoadHandler,
        RewardedInterstitialAdShowListener,
        AdLoad.Listener, Function2 {

    /**
     * Moloco ad unit id given to FullscreenAd.load.
     */
    public final String unitId;
    /**
     * Pending load request. It is nulled after the first outcome, after a creation failure and on
     * destroy.
     */
    public FullscreenAdRequest request;
    /**
     * Set only by invoke. It is null until creation succeeds and again after destroy.
     */
    public FullscreenAd fullscreenAd;

    public MolocoRewardedInterstitial(FullscreenAdRequest request,
                                      String unitId) {
        this.unitId = unitId;
        this.request = request;
    }

    /**
     * Video start is not forwarded, and only onUserRewarded reports the reward.
     */
    @Override public final void onRewardedVideoStarted(MolocoAd ad) {}

    @Override public final void onRewardedVideoCompleted(MolocoAd ad) {}

    @Override
    public final void onUserRewarded(MolocoAd ad) {
        MediationAdListener listener = getListener();
        if (listener != null) {
            // The reward is reported on its own, and closing is signalled separately through
            // onAdHidden.
            listener.onUserEarnedReward(this);
        }
    }

    @Override
    public final void onAdHidden(MolocoAd ad) {
        MediationAdListener listener = getListener();
        if (listener != null) {
            // Hiding the fullscreen ad is reported as a close.
            listener.onAdClosed(this);
        }
    }

    @Override
    public final void onAdShowSuccess(MolocoAd ad) {
        MediationAdListener listener = getListener();
        if (listener != null) {
            listener.onAdImpression(this);
        }
    }

    @Override
    public final void onAdShowFailed(MolocoAdError error) {
        MediationAdListener listener = getListener();
        if (listener != null) {
            listener.onAdFailedToShow(MolocoErrors.fromAdError(error), this);
        }
    }

    @Override
    public final void onAdClicked(MolocoAd ad) {
        MediationAdListener listener = getListener();
        if (listener != null) {
            listener.onAdClicked(this);
        }
    }

    @Override
    public final void onAdLoadSuccess(MolocoAd ad) {
        // Recorded before the request check, so the id is kept even when no request is left to
        // notify.
        creativeId = ad.getCreativeId();
        FullscreenAdRequest request = this.request;
        // Only the first load outcome reaches the request. The request is cleared afterwards.
        if (request != null) {
            // The request is told directly, with this object as the loaded ad.
            request.onAdLoaded(this);
        }
        this.request = null;
    }

    @Override
    public final void onAdLoadFailed(MolocoAdError error) {
        FullscreenAdRequest request = this.request;
        if (request != null) {
            request.onError(MolocoErrors.fromAdError(error));
        }
        this.request = null;
    }

    @Override
    public final void show(MediationAdListener listener) {
        FullscreenAd ad = fullscreenAd;
        // Both a missing ad and one not yet loaded lead to NOT_READY instead of a show attempt.
        if (ad != null && ad.isLoaded()) {
            // This object becomes the show listener, so its callbacks above receive this show's
            // events.
            ad.show(this);
        } else {
            listener.onAdFailedToShow(MediationError.NOT_READY, this);
        }
    }

    @Override
    public final void destroy() {
        super.destroy();
        // After destroy the ad is released and null, so show reports NOT_READY.
        request = null;
        Destroyable destroyable = fullscreenAd;
        if (destroyable != null) {
            destroyable.destroy();
        }
        fullscreenAd = null;
    }

    // Receives the created Moloco fullscreen ad or the creation error.
    @Override
    public final Object invoke(Object created, Object createError) {
        FullscreenAd ad = (FullscreenAd) created;
        MolocoAdError.AdCreateError error = (MolocoAdError.AdCreateError) createError;

        // A creation failure is reported once, and the request is cleared.
        if (ad == null) {
            FullscreenAdRequest request = this.request;
            if (request != null) {
                request.onError(MolocoErrors.fromCreateError(error));
            }
            this.request = null;
        } else {
            // The ad is stored whether or not the request is still pending, so destroy can release
            // it and show can reach it.
            fullscreenAd = ad;
            ad.load(unitId, this);
        }
        return Unit.INSTANCE;
    }
}
