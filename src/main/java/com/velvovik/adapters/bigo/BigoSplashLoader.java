/*
 * Starts a Bigo splash load for a fullscreen mediation request and wraps the result. The
 * constructor builds a SplashAdRequest from the slot id, app logo, app name and optional bid and
 * loads it with this object as the load listener. createAd wraps the response in BigoSplashAd, and
 * deliverAd reports it with onAdLoaded.
 */
package com.velvovik.adapters.bigo;

import com.velvovik.internal.content.nativead.NativeAdLoader2;
import com.velvovik.internal.services.Logger;
import com.velvovik.mediation.core.MediationRequest;
import com.velvovik.mediation.core.FullscreenAdRequest;
import com.velvovik.mediation.core.MediationAd;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.t1;

import org.json.JSONException;

import sg.bigo.ads.api.Ad;
import sg.bigo.ads.api.SplashAd;
import sg.bigo.ads.api.SplashAdLoader;
import sg.bigo.ads.api.SplashAdRequest;

public final class BigoSplashLoader extends BigoAdLoader {
    /**
     * The splash request carries the app's logo resource id from ApplicationInfo and the app name
     * from the request's app info. Loading starts in the constructor once loader is set.
     */
    public BigoSplashLoader(FullscreenAdRequest loadRequest) throws JSONException {
        this.loader = loadRequest;
        // The request is read as NativeAdLoader2 for unitId and responseBody.
        NativeAdLoader2 request = (NativeAdLoader2) loadRequest;
        SplashAdRequest.Builder builder = new SplashAdRequest.Builder().withSlotId(request.unitId).withAppLogo(Logger.contextService.getApplicationContext().getApplicationInfo().logo).withAppName(loadRequest.getAppInfo().appName);
        String bidPayload = request.responseBody;
        // A bid is attached only when responseBody is non-empty; otherwise the splash loads by
        // slot id alone.
        if (bidPayload != null && bidPayload.length() != 0) {
            builder.withBid(request.responseBody);
        }
        new SplashAdLoader.Builder().withAdLoadListener(this).withExt(t1.bigoLoadExtras(loadRequest)).build().loadAd(builder.build());
    }

    @Override
    public final void deliverAd(MediationRequest loadRequest, MediationAd ad) {
        ((FullscreenAdRequest) loadRequest).onAdLoaded(ad);
    }

    @Override
    public final MediationAd createAd(Ad adResponse) {
        // The cast expects a splash load to return a SplashAd.
        return new BigoSplashAd((SplashAd) adResponse);
    }
}
