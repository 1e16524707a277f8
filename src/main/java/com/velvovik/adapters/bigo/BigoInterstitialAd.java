package com.velvovik.adapters.bigo;

import com.velvovik.mediation.core.u;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.t1;

import sg.bigo.ads.api.AdError;
import sg.bigo.ads.api.AdInteractionListener;
import sg.bigo.ads.api.InterstitialAd;

import unnamed.MediationError;

/**
 * Wraps one loaded Bigo interstitial. It passes the SDK interaction events to the listener
 * returned by N(), and each event is dropped when that listener is null.
 */
public final class BigoInterstitialAd extends com.velvovik.mediation.core.b implements AdInteractionListener, u {

    public final InterstitialAd interstitialAd;

    public BigoInterstitialAd(InterstitialAd interstitialAd) {
        this.interstitialAd = interstitialAd;
    }

    @Override
    public boolean isExpired() {
        // The ad counts as expired when c_3 is set or the SDK reports it as expired.
        return c_3 || interstitialAd.isExpired();
    }

    @Override
    public void K(com.velvovik.mediation.api.a listener) {
        InterstitialAd bigoAd = interstitialAd;
        // An expired ad is never shown, and the listener gets MediationError.EXPIRED instead.
        if (bigoAd.isExpired()) {
            listener.y(MediationError.EXPIRED, this);
        } else {
            // The listener is attached before show() so that callbacks raised by showing reach
            // this object.
            bigoAd.setAdInteractionListener(this);
            bigoAd.show(((com.velvovik.internal.mediation.c) listener.getContextService()).m());
        }
    }

    @Override
    public void onAdError(AdError adError) {
        com.velvovik.mediation.api.a callback = N();
        if (callback != null) callback.y(t1.z(adError), this);
    }

    @Override
    public void onAdImpression() {
        com.velvovik.mediation.api.a callback = N();
        if (callback != null) callback.x(this);
    }

    @Override
    public void onAdClicked() {
        com.velvovik.mediation.api.a callback = N();
        if (callback != null) callback.r(this);
    }

    @Override
    public void onAdClosed() {
        com.velvovik.mediation.api.a callback = N();
        if (callback != null) callback.I(this);
    }

    @Override
    public void onAdOpened() {
        com.velvovik.mediation.api.a callback = N();
        if (callback != null) callback.a(this);
    }

    @Override
    public final void destroy() {
        super.destroy();
        // Base cleanup runs first, and then the SDK ad is released.
        interstitialAd.destroy();
    }
}
