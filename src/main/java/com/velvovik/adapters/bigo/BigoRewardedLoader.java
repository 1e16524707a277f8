/*
 * Starts a Bigo rewarded-video load for a fullscreen mediation request and wraps the result. The
 * constructor builds a RewardVideoAdRequest from the slot id and optional bid and loads it with
 * this object as the load listener. createAd wraps the Bigo response in BigoRewardedAd, and
 * deliverAd reports it with onAdLoaded.
 */
package com.velvovik.adapters.bigo;

import com.velvovik.internal.content.nativead.NativeAdLoader2;
import com.velvovik.mediation.core.MediationRequest;
import com.velvovik.mediation.core.FullscreenAdRequest;
import com.velvovik.mediation.core.MediationAd;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.t1;

import org.json.JSONException;

import sg.bigo.ads.api.Ad;
import sg.bigo.ads.api.RewardVideoAd;
import sg.bigo.ads.api.RewardVideoAdLoader;
import sg.bigo.ads.api.RewardVideoAdRequest;

public final class BigoRewardedLoader extends BigoAdLoader {
    /**
     * The constructor starts the load right away. loader is set before loadAd, so it is in
     * place when this loader's listener callbacks arrive.
     */
    public BigoRewardedLoader(FullscreenAdRequest loadRequest) throws JSONException {
        this.loader = loadRequest;
        NativeAdLoader2 request = (NativeAdLoader2) loadRequest;
        RewardVideoAdRequest.Builder builder = new RewardVideoAdRequest.Builder().withSlotId(request.unitId);
        String bidPayload = request.responseBody;
        // A bid is added only for a non-empty responseBody, so null or empty loads by slot id
        // alone.
        if (bidPayload != null && bidPayload.length() != 0) {
            builder.withBid(request.responseBody);
        }
        // The SDK loader built here is not kept; results reach this object only through the
        // listener registration.
        new RewardVideoAdLoader.Builder().withAdLoadListener(this).withExt(t1.bigoLoadExtras(loadRequest)).build().loadAd(builder.build());
    }

    @Override
    public final void deliverAd(MediationRequest loadRequest, MediationAd ad) {
        ((FullscreenAdRequest) loadRequest).onAdLoaded(ad);
    }

    @Override
    public final MediationAd createAd(Ad adResponse) {
        // The cast expects a rewarded load to return a RewardVideoAd.
        return new BigoRewardedAd((RewardVideoAd) adResponse);
    }
}
