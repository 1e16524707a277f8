package com.velvovik.adapters.moloco;

import com.velvovik.internal.content.nativead.NativeAdLoader2;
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

/**
 * Fullscreen content with rewarded callbacks. Creation arrives through invoke, loading follows,
 * and show events are passed to the ad listener once one is set.
 */
public final class MolocoRewardedInterstitial extends MediationAdBase
        implements FullscreenAdContent, AdLoadHandler,
        RewardedInterstitialAdShowListener,
        AdLoad.Listener, Function2 {

    public final String unitId;
    public FullscreenAdRequest listener;
    public FullscreenAd fullscreenAd;

    public MolocoRewardedInterstitial(FullscreenAdRequest listener,
                                      String unitId) {
        this.unitId = unitId;
        this.listener = listener;
    }

    /**
     * Video start and completion are ignored. The reward is reported only from onUserRewarded.
     */
    @Override public final void onRewardedVideoStarted(MolocoAd ad) {}

    @Override public final void onRewardedVideoCompleted(MolocoAd ad) {}

    @Override
    public final void onUserRewarded(MolocoAd ad) {
        // Events that arrive while no ad listener is set are dropped.
        MediationAdListener apiAd = getListener();
        if (apiAd != null) {
            apiAd.onUserEarnedReward(this);
        }
    }

    @Override
    public final void onAdHidden(MolocoAd ad) {
        // Hiding the ad is reported as a dismissal.
        MediationAdListener apiAd = getListener();
        if (apiAd != null) {
            apiAd.onAdClosed(this);
        }
    }

    @Override
    public final void onAdShowSuccess(MolocoAd ad) {
        MediationAdListener apiAd = getListener();
        if (apiAd != null) {
            apiAd.onAdImpression(this);
        }
    }

    @Override
    public final void onAdShowFailed(MolocoAdError error) {
        MediationAdListener apiAd = getListener();
        if (apiAd != null) {
            apiAd.onAdFailedToShow(MolocoErrors.fromAdError(error), this);
        }
    }

    @Override
    public final void onAdClicked(MolocoAd ad) {
        MediationAdListener apiAd = getListener();
        if (apiAd != null) {
            apiAd.onAdClicked(this);
        }
    }

    @Override
    public final void onAdLoadSuccess(MolocoAd ad) {
        // The creative id is set before the request is notified, so the loaded content carries it.
        creativeId = ad.getCreativeId();
        FullscreenAdRequest call = this.listener;
        // Only the first load outcome reaches the request. The listener is cleared afterwards.
        if (call != null) {
            call.onAdLoaded(this);
        }
        this.listener = null;
    }

    @Override
    public final void onAdLoadFailed(MolocoAdError error) {
        FullscreenAdRequest call = this.listener;
        if (call != null) {
            ((NativeAdLoader2) call).onError(MolocoErrors.fromAdError(error));
        }
        this.listener = null;
    }

    @Override
    public final void show(MediationAdListener showParams) {
        FullscreenAd ad = fullscreenAd;
        // Shows only an ad that was created and is loaded. Any other state fails with NOT_READY,
        // and later show errors arrive through onAdShowFailed.
        if (ad != null && ad.isLoaded()) {
            // This object receives the show, reward, click and hide callbacks.
            ad.show(this);
        } else {
            showParams.onAdFailedToShow(MediationError.NOT_READY, this);
        }
    }

    @Override
    public final void destroy() {
        super.destroy();
        // After destroy the ad is released and null, so showAd reports NOT_READY.
        listener = null;
        Destroyable destroyable = fullscreenAd;
        if (destroyable != null) {
            destroyable.destroy();
        }
        fullscreenAd = null;
    }

    // Receives the created Moloco fullscreen ad or the creation error.
    @Override
    public final Object invoke(Object o, Object o2) {
        FullscreenAd ad = (FullscreenAd) o;
        MolocoAdError.AdCreateError error = (MolocoAdError.AdCreateError) o2;

        // A creation failure is reported once, and the listener is cleared.
        if (ad == null) {
            FullscreenAdRequest listener = this.listener;
            if (listener != null) {
                ((NativeAdLoader2) listener).onError(MolocoErrors.fromCreateError(error));
            }
            this.listener = null;
        } else {
            // The ad is stored whether or not the request is still pending, so destroy can release
            // it and showAd can reach it.
            fullscreenAd = ad;
            ad.load(unitId, this);
        }
        return Unit.INSTANCE;
    }
}
