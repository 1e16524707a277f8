/*
 * Base for Google banner listeners: subclasses fill request, wrapper and loadedAd, and these final
 * callbacks read them, so events that arrive before loadedAd is set are dropped. The bridge
 * request is only stored and returned for the holder interface.
 */
package com.velvovik.adapters.google;

import com.velvovik.adapters.google.core.BridgeRequest;
import com.velvovik.adapters.google.core.BridgeRequestHolder;
import com.velvovik.adapters.google.wrapper.MediationBridge;
import com.velvovik.mediation.api.MediationAdListener;
import com.velvovik.mediation.core.MediationAdBase;
import com.velvovik.mediation.core.MediationRequest;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;

/**
 * The banner events of a Google AdView other than the load: a failed load goes to the request
 * (once), clicks to the loaded ad's listener, the impression and paid events to the revenue.
 */
public abstract class BannerAdListener extends AdListener implements BridgeRequestHolder, OnPaidEventListener {

    public MediationRequest request;
    public MediationBridge wrapper;
    public MediationAdBase loadedAd;
    public BridgeRequest bridgeRequest;

    @Override
    public final BridgeRequest getBridgeRequest() {
        return bridgeRequest;
    }

    @Override
    public final void setBridgeRequest(BridgeRequest request) {
        bridgeRequest = request;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        // The request is cleared before the error is sent, so a repeated failure callback reports
        // nothing.
        MediationRequest request = this.request;
        this.request = null;
        if (request != null) {
            request.onError(GoogleAdUtils.toAdError(error));
        }
    }

    @Override
    public final void onAdClicked() {
        // A click with no loaded ad, or with an ad that has no listener, is ignored.
        MediationAdBase ad = loadedAd;
        MediationAdListener adListener = ad != null ? ad.getListener() : null;
        if (adListener != null) adListener.onAdClicked(ad);
    }

    @Override
    public final void onAdImpression() {
        MediationAdBase ad = loadedAd;
        // The impression posts the revenue through the wrapper, while a paid event applies the
        // AdValue; both need the loaded ad.
        if (ad != null) GoogleAdUtils.postRevenue(ad, wrapper);
    }

    @Override
    public final void onPaidEvent(AdValue value) {
        MediationAdBase ad = loadedAd;
        if (ad != null) GoogleAdUtils.applyRevenue(ad, value, wrapper);
    }
}
