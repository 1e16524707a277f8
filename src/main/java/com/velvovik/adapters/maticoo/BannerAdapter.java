package com.velvovik.adapters.maticoo;

import android.view.View;

import com.velvovik.mediation.core.m;
import com.velvovik.mediation.core.n;
import com.maticoo.sdk.ad.banner.BannerAd;
import com.maticoo.sdk.ad.banner.BannerAdOptions;

import java.util.LinkedHashMap;

/**
 * Owns one BannerAd, which is built and starts loading in the constructor and is released by
 * destroy.
 */
public final class BannerAdapter extends com.velvovik.mediation.core.b implements com.velvovik.mediation.core.e, m {

    public final BannerAd bannerAd;

    @Override
    public final View d(n request,
            com.velvovik.mediation.api.a listener) {
        // Returns the same BannerAd on every call, whatever request is passed.
        return bannerAd;
    }

    @Override
    public final void destroy() {
        super.destroy();
        bannerAd.destroy();
    }

    public BannerAdapter(n request, LinkedHashMap localExtra) {
        super();

        BannerListenerAdapter listener = new BannerListenerAdapter(request, this);

        // The request must be both a nativead.d and a banner.b; either cast throws otherwise.
        com.velvovik.internal.content.nativead.d loader = (com.velvovik.internal.content.nativead.d) request;
        BannerAdOptions.Builder builder = new BannerAdOptions.Builder(loader.n);
        // The banner offers no close control.
        builder.setCanCloseAd(false);
        bannerAd = new BannerAd(com.velvovik.internal.services.m.e.n(), builder.build());
        com.velvovik.internal.content.banner.b banner = (com.velvovik.internal.content.banner.b) request;
        bannerAd.setLayoutParams(banner.p0());
        // A copy, so later changes to the caller's map do not reach the banner.
        bannerAd.setLocalExtra(new LinkedHashMap(localExtra));
        // The listener is attached before loadAd so the load result reaches the request.
        bannerAd.setAdListener(listener);

        String bidToken = loader.m_2;

        if (bidToken != null) {
            bannerAd.loadAd(bidToken);
        } else {
            bannerAd.loadAd();
        }

    }

}
