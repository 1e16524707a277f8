/*
 * Adapts an interstitial from the IronSource ads interstitial API to the mediation fullscreen
 * interfaces. The loader listener callbacks either store the loaded InterstitialAd or report the
 * load error, once, to loadCallback, which is then cleared. show() checks readiness, registers the
 * adapter as the ad's listener and presents the ad on the activity from the mediation listener.
 * Dismiss, click, impression and show-failure events then flow to the listener from getListener(),
 * and destroy detaches and releases the ad.
 */
package com.velvovik.adapters.ironsource.demand;

import android.app.Activity;

import com.velvovik.mediation.api.MediationAdListener;
import com.velvovik.mediation.core.FullscreenAdRequest;
import com.velvovik.mediation.core.InterstitialAdRequest;
import com.velvovik.mediation.core.AdLoadHandler;
import com.velvovik.mediation.core.MediationAdBase;
import com.velvovik.mediation.core.FullscreenAdContent;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.unity3d.ironsourceads.interstitial.InterstitialAd;
import com.unity3d.ironsourceads.interstitial.InterstitialAdListener;
import com.unity3d.ironsourceads.interstitial.InterstitialAdLoaderListener;

import unnamed.MediationError;

public final class IronSourceInterstitialAdapter extends MediationAdBase
        implements FullscreenAdContent, AdLoadHandler,
        InterstitialAdLoaderListener,
        InterstitialAdListener {

    /**
     * Null until a load succeeds, and null again after destroy; show() treats null as not ready.
     */
    public InterstitialAd interstitialAd;
    public InterstitialAdRequest loadCallback;
    public String adId;

    @Override
    public final void show(MediationAdListener listener) {
        InterstitialAd ad = this.interstitialAd;
        // Example: before a load or after destroy, interstitialAd is null and the else branch
        // reports NOT_READY. A loaded ad that is no longer ready takes the same branch.
        if (ad != null && ad.isReadyToShow()) {
            Activity activity = listener.getActivity(this);
            if (activity != null) {
                // The listener is set right before showing, so dismiss, click, shown and
                // show-failure events reach this adapter.
                ad.setListener(this);
                ad.show(activity);
                // onAdShowed is reported when the show is requested; the impression is reported
                // separately, from onInterstitialAdShown.
                listener.onAdShowed(this);
            }
        } else {
            listener.onAdFailedToShow(MediationError.NOT_READY, this);
        }
    }

    @Override
    public final void destroy() {
        super.destroy();
        InterstitialAd ad = this.interstitialAd;
        if (ad != null) {
            // Clearing the field first makes a repeat destroy call a no-op and makes show() report
            // NOT_READY afterward.
            this.interstitialAd = null;
            ad.setListener(null);
            ad.destroy();
        }
    }

    @Override
    public final void onInterstitialAdClicked(InterstitialAd interstitialAd) {
        interstitialAd.getClass();
        MediationAdListener listener = getListener();
        if (listener != null) {
            listener.onAdClicked(this);
        }
    }

    @Override
    public final void onInterstitialAdDismissed(InterstitialAd interstitialAd) {
        interstitialAd.getClass();
        MediationAdListener listener = getListener();
        if (listener != null) {
            listener.onAdClosed(this);
        }
    }

    @Override
    public final void onInterstitialAdFailedToShow(InterstitialAd interstitialAd,
                                                   IronSourceError error) {
        interstitialAd.getClass();
        error.getClass();
        MediationAdListener listener = getListener();
        if (listener != null) {
            MediationError cause = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d.ironSourceError(error);
            listener.onAdFailedToShow(cause, this);
        }
    }

    @Override
    public final void onInterstitialAdLoadFailed(IronSourceError error) {
        error.getClass();
        InterstitialAdRequest callback = this.loadCallback;
        if (callback != null) {
            MediationError cause = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d.ironSourceError(error);
            callback.onError(cause);
        }
        // Clearing the request ensures only the first load result is reported.
        this.loadCallback = null;
    }

    @Override
    public final void onInterstitialAdLoaded(InterstitialAd interstitialAd) {
        interstitialAd.getClass();
        // The ad is stored before onAdLoaded runs, so show() can use it from inside the callback.
        this.interstitialAd = interstitialAd;
        adId = interstitialAd.getAdInfo().getAdId();
        FullscreenAdRequest callback = this.loadCallback;
        if (callback != null) {
            callback.onAdLoaded(this);
        }
        this.loadCallback = null;
    }

    @Override
    public final void onInterstitialAdShown(InterstitialAd interstitialAd) {
        interstitialAd.getClass();
        MediationAdListener listener = getListener();
        if (listener != null) {
            listener.onAdImpression(this);
        }
    }
}
