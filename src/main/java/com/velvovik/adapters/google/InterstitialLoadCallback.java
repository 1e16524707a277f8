/*
 * Takes the Google result of one interstitial load and passes it on to the mediation request in
 * request, which must be set before loading. A failure is turned into a MediationError by
 * GoogleAdUtils.toAdError. A success is wrapped in a FullScreenAd2 of type 1 with a bridge built
 * from its ResponseInfo, this holder and the request. bridgeRequest is written through
 * setBridgeRequest, which GoogleAdUtils.buildAdRequest calls when it registers a bridge request
 * for this holder.
 */
package com.velvovik.adapters.google;

import com.velvovik.adapters.google.core.BridgeRegistry;
import com.velvovik.adapters.google.core.BridgeRequest;
import com.velvovik.adapters.google.core.BridgeRequestHolder;
import com.velvovik.mediation.core.FullscreenAdRequest;
import com.velvovik.mediation.core.InterstitialAdRequest;
import com.velvovik.mediation.core.AdLoadHandler;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Single-shot load callback for interstitials. Whichever result comes first clears request, so
 * later results are ignored.
 */
public final class InterstitialLoadCallback extends InterstitialAdLoadCallback
        implements BridgeRequestHolder, AdLoadHandler {

    public InterstitialAdRequest request;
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
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        InterstitialAdRequest request = this.request;
        if (request != null) {
            request.onError(GoogleAdUtils.toAdError(loadAdError));
        }
        // Cleared even when request was already null, so a late success after a failure is
        // dropped.
        this.request = null;
    }

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        FullscreenAdRequest request = this.request;
        if (request == null) return;
        // Clearing request before the ad is wrapped makes a repeated onAdLoaded return at the null
        // check above.
        this.request = null;

        FullScreenAd2 newAd = new FullScreenAd2(1);
        newAd.ad = interstitialAd;
        newAd.wrapper = BridgeRegistry.createBridge(newAd, this, interstitialAd.getResponseInfo(), request);

        request.onAdLoaded(newAd);
    }
}
