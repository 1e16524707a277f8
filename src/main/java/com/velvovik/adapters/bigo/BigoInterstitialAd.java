/*
 * Wraps one loaded Bigo interstitial and shows it on the activity from the listener's context
 * service. It registers itself as the SDK interaction listener only inside show, so the callbacks
 * below arrive only after a show call.
 */
package com.velvovik.adapters.bigo;

import com.velvovik.mediation.core.FullscreenAdContent;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.t1;

import sg.bigo.ads.api.AdError;
import sg.bigo.ads.api.AdInteractionListener;
import sg.bigo.ads.api.InterstitialAd;

import unnamed.MediationError;

/**
 * Wraps one loaded Bigo interstitial. It passes the SDK interaction events to the listener
 * returned by getListener(), and each event is dropped when that listener is null.
 */
public final class BigoInterstitialAd extends com.velvovik.mediation.core.MediationAdBase implements AdInteractionListener, FullscreenAdContent {

    public final InterstitialAd interstitialAd;

    public BigoInterstitialAd(InterstitialAd interstitialAd) {
        this.interstitialAd = interstitialAd;
    }

    @Override
    public boolean isExpired() {
        // The ad counts as expired when expired is set or the SDK reports it as expired.
        return expired || interstitialAd.isExpired();
    }

    @Override
    public void show(com.velvovik.mediation.api.MediationAdListener listener) {
        // Only the SDK's own expiry is checked here; the expired flag that isExpired also reads is
        // not.
        if (interstitialAd.isExpired()) {
            listener.onAdFailedToShow(MediationError.EXPIRED, this);
        } else {
            interstitialAd.setAdInteractionListener(this);
            // The listener's context service must be a ContextServiceImpl, or the cast throws a
            // ClassCastException.
            interstitialAd.show(((com.velvovik.internal.mediation.ContextServiceImpl) listener.getContextService()).getActivity());
        }
    }

    @Override
    public void onAdError(AdError adError) {
        com.velvovik.mediation.api.MediationAdListener callback = getListener();
        if (callback != null) callback.onAdFailedToShow(t1.bigoError(adError), this);
    }

    @Override
    public void onAdImpression() {
        com.velvovik.mediation.api.MediationAdListener callback = getListener();
        if (callback != null) callback.onAdImpression(this);
    }

    @Override
    public void onAdClicked() {
        com.velvovik.mediation.api.MediationAdListener callback = getListener();
        if (callback != null) callback.onAdClicked(this);
    }

    @Override
    public void onAdClosed() {
        com.velvovik.mediation.api.MediationAdListener callback = getListener();
        if (callback != null) callback.onAdClosed(this);
    }

    @Override
    public void onAdOpened() {
        // The SDK's opened event is reported as onAdShowed.
        com.velvovik.mediation.api.MediationAdListener callback = getListener();
        if (callback != null) callback.onAdShowed(this);
    }

    @Override
    public final void destroy() {
        super.destroy();
        // The SDK ad is freed after the base cleanup, so this object cannot be shown again
        // afterwards.
        interstitialAd.destroy();
    }
}
