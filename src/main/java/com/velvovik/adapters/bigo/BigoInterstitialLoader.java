/*
 * Starts a Bigo interstitial load as soon as it is constructed. The request's unit id is the slot
 * id, and its response body is added as a bid payload when it is not empty. The result comes back
 * through BigoAdLoader's callbacks, which use createAd to wrap it and deliverAd to pass it to the
 * fullscreen request.
 */
package com.velvovik.adapters.bigo;

import com.velvovik.mediation.core.MediationRequest;
import com.velvovik.mediation.core.FullscreenAdRequest;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.t1;

import org.json.JSONException;

import sg.bigo.ads.api.Ad;
import sg.bigo.ads.api.AdRequestBuilder;
import sg.bigo.ads.api.InterstitialAd;
import sg.bigo.ads.api.InterstitialAdLoader;
import sg.bigo.ads.api.InterstitialAdRequest;

public final class BigoInterstitialLoader extends BigoAdLoader {

    public BigoInterstitialLoader(FullscreenAdRequest request) throws JSONException {
        // The request is stored before loading starts, so the load callback finds it pending.
        this.loader = request;

        AdRequestBuilder<InterstitialAdRequest.Builder, InterstitialAdRequest> builder =
                new InterstitialAdRequest.Builder();
        // The request is also cast to NativeAdLoader2 to read unitId and responseBody, so it must
        // be that type too.
        builder.withSlotId(((com.velvovik.internal.content.nativead.NativeAdLoader2) request).unitId);
        String bidPayload = ((com.velvovik.internal.content.nativead.NativeAdLoader2) request).responseBody;
        // A null or empty body leaves the builder without a bid payload.
        if (bidPayload != null && !bidPayload.isEmpty()) builder.withBid(((com.velvovik.internal.content.nativead.NativeAdLoader2) request).responseBody);

        InterstitialAdLoader adLoader = new InterstitialAdLoader.Builder()
                .withAdLoadListener(this)
                .withExt(t1.bigoLoadExtras(request))
                .build();

        adLoader.loadAd(builder.build());
    }

    @Override
    public final com.velvovik.mediation.core.MediationAd createAd(Ad ad) {
        return new BigoInterstitialAd((InterstitialAd) ad);
    }

    @Override
    public final void deliverAd(MediationRequest request, com.velvovik.mediation.core.MediationAd ad) {
        ((FullscreenAdRequest) request).onAdLoaded(ad);
    }
}
