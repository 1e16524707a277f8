/*
 * Takes the Google SDK result of one app open ad load and passes it on to the mediation request in
 * request, which must be set before the load starts. A failure is turned into a MediationError by
 * GoogleAdUtils.toAdError. A success is wrapped in a FullScreenAd2 of type 0 with a bridge built
 * from the ResponseInfo, this holder and the request. bridgeRequest is written through
 * setBridgeRequest, which GoogleAdUtils.buildAdRequest calls on a holder when it registers a
 * bridge request.
 */
package com.velvovik.adapters.google;

import com.velvovik.adapters.google.core.BridgeRegistry;
import com.velvovik.adapters.google.core.BridgeRequest;
import com.velvovik.adapters.google.core.BridgeRequestHolder;
import com.velvovik.mediation.core.AppOpenAdRequest;
import com.velvovik.mediation.core.FullscreenAdRequest;
import com.velvovik.mediation.core.AdLoadHandler;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Single-shot load callback for app open ads. The result clears request, so later results are
 * ignored.
 */
public final class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback
        implements BridgeRequestHolder, AdLoadHandler {

    public AppOpenAdRequest request;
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
        AppOpenAdRequest request = this.request;
        if (request != null) {
            request.onError(GoogleAdUtils.toAdError(loadAdError));
        }
        // Cleared even when request was already null, so a late success after a failure is
        // dropped.
        this.request = null;
    }

    @Override
    public final void onAdLoaded(AppOpenAd appOpenAd) {
        FullscreenAdRequest request = this.request;
        if (request == null) return;
        // Clearing request before the ad is wrapped makes a repeated onAdLoaded return at the null
        // check above.
        this.request = null;

        FullScreenAd2 newAd = new FullScreenAd2(0);
        newAd.ad = appOpenAd;
        newAd.wrapper = BridgeRegistry.createBridge(newAd, this, appOpenAd.getResponseInfo(), request);

        request.onAdLoaded(newAd);
    }
}
