/*
 * Wraps a Facebook AdView as a mediation banner. The constructor builds the view with layout
 * params sized from the request, adds any watermark hint, and starts a bidding load with this
 * object as the listener. Whichever of onAdLoaded or onError comes first reports to the stored
 * request and clears it. createView hands out that same view, and impression and click events go
 * to whatever listener getListener returns.
 */
package com.velvovik.adapters.facebook;

import android.view.View;
import android.view.ViewGroup;

import com.velvovik.adapters.applovin.IndexedRunnable;
import com.velvovik.internal.content.banner.BannerContentRequest;
import com.velvovik.internal.content.nativead.NativeAdLoader2;
import com.velvovik.internal.services.Logger;
import com.velvovik.mediation.api.MediationAdListener;
import com.velvovik.mediation.core.BannerAdRequest;
import com.velvovik.mediation.core.MediationAdBase;
import com.velvovik.mediation.core.BannerAdContent;
import com.velvovik.mediation.core.AdLoadHandler;
import com.velvovik.sdk.base.TaskDispatcher;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

public final class FacebookBannerAd extends MediationAdBase implements
        AdListener,
        BannerAdContent,
        AdLoadHandler {

    public final AdView adView;
    /**
     * Held only until the first load result, then set to null so that any later load or error
     * callback reports nothing.
     */
    public BannerAdRequest loadCallback;

    public FacebookBannerAd(BannerAdRequest callback, AdSize size) {
        super();
        loadCallback = callback;
        // The callback is cast here to BannerContentRequest and below to NativeAdLoader2, so it
        // must be both or construction fails with ClassCastException.
        BannerContentRequest request = (BannerContentRequest) callback;
        ViewGroup.LayoutParams layoutParams = request.createLayoutParams();
        // Only the height is overridden, converted to pixels from the request's size using the
        // logger's context; the width stays as createLayoutParams set it.
        layoutParams.height = request.size.getHeightPixels(Logger.INSTANCE.getContext());
        adView = new AdView(
                Logger.INSTANCE.getContext(),
                ((NativeAdLoader2) callback).unitId,
                size);
        adView.setLayoutParams(layoutParams);

        FacebookUtils.applyWatermark(adView, callback);
        // Loading begins as soon as the object is built, passing the request's responseBody as the
        // bid and this object as the listener.
        adView.loadAd(adView.buildLoadAdConfig()
                .withAdListener(this)
                .withBid(((NativeAdLoader2) callback).responseBody)
                .build()
        );
    }

    @Override
    public View createView(BannerAdRequest request, MediationAdListener listener) {
        // Returns the one view created in the constructor on every call; the request and listener
        // arguments are not used.
        return adView;
    }

    @Override
    public void destroy() {
        super.destroy();
        // The remaining cleanup runs later as a task posted to TaskDispatcher, not synchronously
        // inside destroy.
        TaskDispatcher.post(new IndexedRunnable(this, 2));
    }

    //-----------------------------------------------------
    // Ad Events listeners

    @Override
    public void onAdLoaded(Ad ad) {
        BannerAdRequest callback = loadCallback;
        if (callback != null) {
            ((BannerContentRequest) callback).onContentLoaded(this, null);
        }
        loadCallback = null;
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        MediationAdListener listener = getListener();
        if (listener != null) {
            listener.onAdImpression(this);
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
        MediationAdListener listener = getListener();
        if (listener != null) {
            listener.onAdClicked(this);
        }
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        BannerAdRequest callback = loadCallback;
        if (callback != null) {
            callback.onError(FacebookUtils.toCoreError(adError));
        }
        loadCallback = null;
    }
}
