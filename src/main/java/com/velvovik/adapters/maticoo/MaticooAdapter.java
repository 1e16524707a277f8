package com.velvovik.adapters.maticoo;

import android.util.Log;

import com.maticoo.sdk.InitCallback;
import com.maticoo.sdk.MaticooAds;
import com.velvovik.internal.content.AdapterConfig;
import com.velvovik.internal.content.nativead.NativeAdLoader2;
import com.velvovik.internal.services.Logger;
import com.velvovik.mediation.core.AdLoadHandler;
import com.velvovik.mediation.core.BannerAdRequest;
import com.velvovik.mediation.core.InterstitialAdRequest;
import com.velvovik.mediation.core.MediationAdapter;
import com.velvovik.mediation.core.NativeAdRequest;
import com.velvovik.mediation.core.RewardedAdRequest;
import com.zmaticoo.sdk.ads.nativead.NativeAd;
import com.zmaticoo.sdk.flow.model.ComponentError;

import java.util.LinkedHashMap;

/**
 * The Maticoo network (id 21): initializes the Maticoo SDK with the "AppKey" of its settings and
 * loads banners, interstitial, rewarded and native ads.
 */
public final class MaticooAdapter extends MediationAdapter implements Runnable, InitCallback {

    public MaticooAdapter() {
        config = new AdapterConfig(21);
        config.initTask = this;
    }

    /**
     * The initialization task of the adapter's config.
     */
    @Override
    public void run() {
        Object appKey = config.getParameter("AppKey");
        MaticooAds.init(Logger.INSTANCE.getContext(), appKey != null ? appKey.toString() : "", this);
    }

    @Override
    public void onSuccess() {
        config.onInitialized();
    }

    /**
     * The waiting requests continue; Maticoo answers their loads with its not-initialized error.
     */
    @Override
    public void onFail(ComponentError error) {
        Logger.log(Log.ERROR, this, "Initialization failed: " + error);
        config.onInitialized();
    }

    @Override
    public AdLoadHandler loadAd(BannerAdRequest request) {
        return new BannerAdapter(request, new LinkedHashMap());
    }

    /**
     * The interstitial's listener is no load handle, so none is returned: the result comes
     * through the request.
     */
    @Override
    public AdLoadHandler loadAd(InterstitialAdRequest request) {
        new FullscreenAdAdapter(request, new LinkedHashMap());
        return null;
    }

    @Override
    public AdLoadHandler loadAd(RewardedAdRequest request) {
        return (AdLoadHandler) new FullscreenAdAdapter(request, new LinkedHashMap()).listener;
    }

    @Override
    public AdLoadHandler loadAd(NativeAdRequest request) {
        NativeAdListenerAdapter listener = new NativeAdListenerAdapter();
        listener.callback = request;
        NativeAdLoader2 loader = (NativeAdLoader2) request;
        NativeAd nativeAd = new NativeAd(Logger.INSTANCE.getContext(), loader.unitId);
        nativeAd.setAdListener(listener);
        if (loader.responseBody != null) {
            nativeAd.loadAd(loader.responseBody);
        } else {
            nativeAd.loadAd();
        }
        return listener;
    }
}
