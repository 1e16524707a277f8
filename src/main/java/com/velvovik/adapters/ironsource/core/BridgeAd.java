/*
 * Adapts one ironSource ad request to the core mediation listener. Core ad events arrive through
 * the MediationAdListener methods and are forwarded to whichever AdapterAdListener is stored at
 * that moment. CoreBridge sets ad and coreOwned when a core ad is handed over. show swaps in the
 * interaction listener for display, and release detaches the listener so later core events are
 * dropped. Each forwarding method reads the listener once into a local and checks it, so a release
 * between events is tolerated.
 */
package com.velvovik.adapters.ironsource.core;

import android.app.Activity;

import com.velvovik.adapters.applovin.core.DeferredTask;
import com.velvovik.internal.AdFormats;
import com.velvovik.internal.services.Logger;
import com.velvovik.mediation.ContextService;
import com.velvovik.mediation.api.MediationAdListener;
import com.velvovik.mediation.core.MediationAd;
import com.velvovik.mediation.core.FullscreenAdContent;
import com.velvovik.sdk.base.TaskDispatcher;
import com.ironsource.mediationsdk.adunit.adapter.internal.listener.AdapterAdInteractionListener;
import com.ironsource.mediationsdk.adunit.adapter.internal.listener.AdapterAdListener;
import com.ironsource.mediationsdk.adunit.adapter.listener.RewardedVideoAdListener;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdapterErrorType;

import unnamed.MediationError;

public final class BridgeAd implements MediationAdListener {

    /**
     * Ad format code; banner formats skip the impression, close and reward callbacks below.
     */
    public final int format;
    /**
     * Price floor of this request; CoreBridge skips handing it a core ad priced more than 0.005
     * below this when the floor exceeds 0.011.
     */
    public final double floor;
    public AdapterAdListener listener;
    public MediationAd ad;
    /**
     * True when the ad is shared with other requests from one core load, so release must leave it
     * alive.
     */
    public boolean coreOwned;

    public BridgeAd(int format, double floor, AdapterAdListener listener) {
        this.format = format;
        this.floor = floor;
        this.listener = listener;
    }

    @Override
    public String getCustomData() {
        return null;
    }

    @Override
    public int getFormat() {
        return format;
    }

    @Override
    public String getPlacement() {
        return null;
    }

    @Override
    public ContextService getContextService() {
        return Logger.contextService;
    }

    @Override
    public String getLogTag() {
        return AdFormats.getName(format) + " > Bridge > " + floor;
    }

    @Override
    public Activity getActivity(MediationAd ad) {
        // Without a current activity the show is reported failed with error code 13 and null is
        // returned, so callers must handle null.
        Activity activity = Logger.contextService.getActivity();
        if (activity != null)
            return activity;
        onAdFailedToShow(new MediationError(13, null), ad);
        return null;
    }

    @Override
    public void onAdClicked(MediationAd ad) {
        AdapterAdListener listener = this.listener;
        if (listener != null) {
            listener.onAdClicked();
        }
    }

    @Override
    public void onAdExpired(MediationAd ad) {
        // Expiry is reported to ironSource as a load failure with the expired error type rather
        // than as a show event.
        MediationError error = MediationError.EXPIRED;
        AdapterAdListener listener = this.listener;
        if (listener != null) {
            listener.onAdLoadFailed(
                    AdapterErrorType.ADAPTER_ERROR_TYPE_AD_EXPIRED,
                    error.code, error.getMessage()
            );
        }
    }

    @Override
    public void onAdShowed(MediationAd ad) {
        AdapterAdListener listener = this.listener;
        if (listener != null) {
            listener.onAdOpened();
        }
    }

    @Override
    public void onAdImpression(MediationAd ad) {
        // Banner formats are excluded here, as in onAdClosed and onUserEarnedReward.
        if (AdFormats.isBanner(format))
            return;
        AdapterAdListener listener = this.listener;
        if (listener instanceof AdapterAdInteractionListener) {
            ((AdapterAdInteractionListener) listener).onAdVisible();
        }
    }

    @Override
    public void onAdClosed(MediationAd ad) {
        if (AdFormats.isBanner(format))
            return;
        AdapterAdListener listener = this.listener;
        if (listener instanceof AdapterAdInteractionListener) {
            ((AdapterAdInteractionListener) listener).onAdClosed();
        }
    }

    @Override
    public void onAdFailedToShow(MediationError error, MediationAd ad) {
        AdapterAdListener listener = this.listener;
        if (listener != null) {
            listener.onAdShowFailed(error.code, error.getMessage());
        }
    }

    @Override
    public void onUserEarnedReward(MediationAd ad) {
        if (AdFormats.isBanner(format))
            return;
        AdapterAdListener listener = this.listener;
        if (listener instanceof RewardedVideoAdListener) {
            ((RewardedVideoAdListener) listener).onAdRewarded();
        }
    }

    public void show(AdapterAdInteractionListener listener) {
        MediationAd ad = this.ad;
        // Only fullscreen content can be shown; anything else, including no ad yet, fails with
        // code 1 and the listener is not stored.
        FullscreenAdContent screenAd = ad instanceof FullscreenAdContent
                ? (FullscreenAdContent) ad : null;
        if (screenAd == null) {
            listener.onAdShowFailed(1, MediationError.NOT_READY.getMessage());
        } else {
            // The show listener replaces the load listener so later click, close and reward events
            // reach it.
            this.listener = listener;
            // Display runs on the main thread through a deferred task, with this bridge passed as
            // the event listener.
            TaskDispatcher.runOnMain(new DeferredTask(2, screenAd, this, listener));
        }
    }

    public void release() {
        // Clearing the listener first makes any late core callback a no-op.
        listener = null;
        // An ad shared from the core load is not destroyed here
        if (!coreOwned) {
            MediationAd coreAd = ad;
            if (coreAd != null) {
                coreAd.destroy();
            }
        }
        ad = null;
    }
}
