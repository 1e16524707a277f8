/*
 * Starts a Bigo banner load for a mediation banner request and wraps the result. The constructor
 * turns the request's size type, adaptive flags and optional bid into a Bigo BannerAdRequest and
 * loads it with this object as the load listener. createAd wraps the Bigo response in
 * BigoBannerAd, and deliverAd hands it to the request through onContentLoaded.
 */
package com.velvovik.adapters.bigo;

import com.velvovik.internal.content.banner.BannerContentRequest;
import com.velvovik.internal.content.nativead.NativeAdLoader2;
import com.velvovik.internal.services.Logger;
import com.velvovik.mediation.core.MediationRequest;
import com.velvovik.mediation.core.MediationAd;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.t1;

import org.json.JSONException;

import sg.bigo.ads.api.Ad;
import sg.bigo.ads.api.AdSize;
import sg.bigo.ads.api.BannerAd;
import sg.bigo.ads.api.BannerAdLoader;
import sg.bigo.ads.api.BannerAdRequest;

public final class BigoBannerLoader extends BigoAdLoader {
    /**
     * Loading starts in the constructor, with loader stored before loadAd.
     */
    public BigoBannerLoader(com.velvovik.mediation.core.BannerAdRequest loadRequest) throws JSONException {
        this.loader = loadRequest;
        // The same request object is read as NativeAdLoader2 for unitId and responseBody and as
        // BannerContentRequest for the size.
        NativeAdLoader2 request = (NativeAdLoader2) loadRequest;
        BannerAdRequest.Builder builder = new BannerAdRequest.Builder().withSlotId(request.unitId);
        BannerContentRequest bannerRequest = (BannerContentRequest) loadRequest;
        int sizeType = bannerRequest.sizeType;
        // sizeType 2 asks only for MEDIUM_RECTANGLE and ignores the adaptive flags; 1 means
        // LEADERBOARD, and every other value, including 0, means BANNER.
        if (sizeType == 2) {
            builder.withAdSizes(AdSize.MEDIUM_RECTANGLE);
        } else {
            AdSize adSize = sizeType == 1 ? AdSize.LEADERBOARD : AdSize.BANNER;
            // For adaptive or inline sizes an adaptive size built from the requested width is
            // offered first, with the fixed size second; for example sizeType 0 with width 360
            // offers the adaptive size for 360, then BANNER.
            if (bannerRequest.size.isAdaptive() || bannerRequest.size.isInline()) {
                builder.withAdSizes(AdSize.getAdaptiveAdSize(Logger.contextService.getApplicationContext(), bannerRequest.size.width), adSize);
            } else {
                builder.withAdSizes(adSize);
            }
        }
        String bidPayload = request.responseBody;
        // A bid is attached only when responseBody is non-empty; null or empty loads by slot id
        // alone.
        if (bidPayload != null && bidPayload.length() != 0) {
            builder.withBid(request.responseBody);
        }
        new BannerAdLoader.Builder().withAdLoadListener(this).withExt(t1.bigoLoadExtras(loadRequest)).build().loadAd(builder.build());
    }

    @Override
    public final void deliverAd(MediationRequest loadRequest, MediationAd ad) {
        // Banners report success through onContentLoaded with a null second argument.
        ((BannerContentRequest) loadRequest).onContentLoaded(ad, null);
    }

    @Override
    public final MediationAd createAd(Ad adResponse) {
        // The cast expects a banner load to return a BannerAd.
        return new BigoBannerAd((BannerAd) adResponse);
    }
}
