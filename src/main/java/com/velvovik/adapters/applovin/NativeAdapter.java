/*
 * Starts one MAX native load per request, with this object as both the native-ad and the revenue
 * listener, then routes the loader's callbacks. The first load result takes and clears the pending
 * request. The loaded wrapper is kept so that later clicks and paid impressions can find its
 * listener. load must be called first, since every callback reads the fields it sets.
 */
package com.velvovik.adapters.applovin;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.velvovik.adapters.applovin.core.CoreUtils;
import com.velvovik.adapters.applovin.core.WrappedNativeAd;
import com.velvovik.internal.content.nativead.NativeAdLoader2;
import com.velvovik.internal.services.Logger;
import com.velvovik.mediation.api.MediationAdListener;
import com.velvovik.mediation.core.AdLoader;
import com.velvovik.mediation.core.MediationRequest;

/**
 * Loads a MAX native ad for a request with the MAX native loader, which also renders it. The
 * loaded ad reaches the request as a NativeAdWrapper; its clicks and paid impressions go to the
 * wrapper's listener.
 */
public final class NativeAdapter implements AdLoader, MaxNativeAdListener, MaxAdRevenueListener {
    public MaxNativeAdLoader loader;
    public MediationRequest loadRequest;
    public NativeAdWrapper loadedAd;

    @Override
    public void load(MediationRequest request) {
        this.loadRequest = request;
        // The request must be a NativeAdLoader2; its unit id is used as the MAX ad unit id, with
        // the application as context.
        loader = new MaxNativeAdLoader(((NativeAdLoader2) request).unitId, Logger.INSTANCE.getApplication());
        loader.setNativeAdListener(this);
        loader.setRevenueListener(this);
        loader.loadAd();
    }

    @Override
    public void onNativeAdLoaded(MaxNativeAdView view, MaxAd ad) {
        // Taking and clearing the request means a result is reported only once; any callback after
        // the first finds null and returns.
        MediationRequest request = loadRequest;
        loadRequest = null;
        if (request == null) return;
        loadedAd = new NativeAdWrapper(ad.getNativeAd(), ad, this);
        // The custom network's ad of this SDK: the wrapper renders the wrapped ad too.
        if (ad.getNativeAd() instanceof WrappedNativeAd) loadedAd.wrappedAd = ((WrappedNativeAd) ad.getNativeAd()).content;
        ((NativeAdLoader2) request).onContentLoaded(loadedAd, null);
    }

    @Override
    public void onNativeAdLoadFailed(String adUnitId, MaxError error) {
        MediationRequest request = loadRequest;
        loadRequest = null;
        if (request != null) request.onError(AdapterUtils.toMediationError(error));
    }

    @Override
    public void onNativeAdClicked(MaxAd ad) {
        NativeAdWrapper wrapper = loadedAd;
        MediationAdListener listener = wrapper != null ? wrapper.getListener() : null;
        if (listener != null) listener.onAdClicked(wrapper);
    }

    @Override
    public void onAdRevenuePaid(MaxAd ad) {
        // With no load data, reportRevenue uses only the MAX revenue: 0.002 USD becomes a cpm of
        // 2.0, and zero revenue leaves the cpm as it was, all before the impression is reported.
        NativeAdWrapper wrapper = loadedAd;
        MediationAdListener listener = wrapper != null ? wrapper.getListener() : null;
        if (wrapper != null) CoreUtils.reportRevenue(wrapper, ad, null, null);
        if (listener != null) listener.onAdImpression(wrapper);
    }
}
