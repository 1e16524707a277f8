/*
 * Wraps one Maticoo BannerAd as a mediation banner. The constructor builds the banner from the
 * request's unit id and layout params, attaches a BannerListenerAdapter and starts loading at
 * once, so load results reach the request through that listener. createView hands back the same
 * BannerAd view, and destroy runs the base cleanup before destroying the SDK banner.
 */
package com.velvovik.adapters.maticoo;

import android.view.View;

import com.velvovik.mediation.core.BannerAdContent;
import com.velvovik.mediation.core.BannerAdRequest;
import com.maticoo.sdk.ad.banner.BannerAd;
import com.maticoo.sdk.ad.banner.BannerAdOptions;

import java.util.LinkedHashMap;

public final class BannerAdapter extends com.velvovik.mediation.core.MediationAdBase implements com.velvovik.mediation.core.AdLoadHandler, BannerAdContent {

    public final BannerAd bannerAd;

    @Override
    public final View createView(BannerAdRequest request,
            com.velvovik.mediation.api.MediationAdListener listener) {
        // The request and listener are ignored, so every call returns the one banner built in the
        // constructor.
        return bannerAd;
    }

    @Override
    public final void destroy() {
        super.destroy();
        bannerAd.destroy();
    }

    public BannerAdapter(BannerAdRequest request, LinkedHashMap localExtra) {
        super();

        BannerListenerAdapter listener = new BannerListenerAdapter(request, this);

        // The request must be both a nativead.NativeAdLoader2 and a banner.BannerContentRequest; either cast throws otherwise.
        com.velvovik.internal.content.nativead.NativeAdLoader2 loader = (com.velvovik.internal.content.nativead.NativeAdLoader2) request;
        BannerAdOptions.Builder builder = new BannerAdOptions.Builder(loader.unitId);
        builder.setCanCloseAd(false);
        bannerAd = new BannerAd(com.velvovik.internal.services.Logger.INSTANCE.getApplication(), builder.build());
        com.velvovik.internal.content.banner.BannerContentRequest bannerRequest = (com.velvovik.internal.content.banner.BannerContentRequest) request;
        bannerAd.setLayoutParams(bannerRequest.createLayoutParams());
        // Copies localExtra into a new LinkedHashMap; a null localExtra throws
        // NullPointerException here.
        bannerAd.setLocalExtra(new LinkedHashMap(localExtra));
        bannerAd.setAdListener(listener);

        String bidToken = loader.responseBody;

        // A non-null responseBody is passed to loadAd as a bid token, and null takes the load
        // without a token.
        if (bidToken != null) {
            bannerAd.loadAd(bidToken);
        } else {
            bannerAd.loadAd();
        }

    }

}
