package com.velvovik.adapters.applovin.core;

import android.app.Activity;

import com.applovin.mediation.adapter.MaxNativeAdAdapter;
import com.applovin.mediation.adapter.listeners.MaxNativeAdAdapterListener;
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;
import com.applovin.mediation.adapters.MediationAdapterBase;
import com.applovin.sdk.AppLovinSdk;
import com.velvovik.internal.content.banner.BannerContentRequest;
import com.velvovik.internal.content.nativead.NativeAdLoader2;
import com.velvovik.internal.main.MainMediation;

import unnamed.NumberParser;

/**
 * The MAX custom network adapter that serves this SDK's own native ad: MAX creates it by this
 * class name for a native ad unit set up with the custom network, and loads through it. The
 * placement id that MAX passes is the floor (USD CPM); the manager that selected the core unit
 * loads the ad through its own mediation (network 33) into a NativeAdAdapter.
 */
public final class CoreMediationAdapter extends MediationAdapterBase implements MaxNativeAdAdapter {
    public NativeAdAdapter adapter;

    public CoreMediationAdapter(AppLovinSdk sdk) {
        super(sdk);
    }

    @Override
    public void loadNativeAd(MaxAdapterResponseParameters parameters, Activity activity, MaxNativeAdAdapterListener listener) {
        Double floor = NumberParser.toDoubleOrNull(parameters.getThirdPartyAdPlacementId());
        adapter = new NativeAdAdapter(7, floor != null ? floor : 0.0);
        adapter.nativeAdListener = listener;
        NativeAdLoader2 loader = new BannerContentRequest(7, MainMediation.currentCasId);
        loader.bidPrice = adapter.basePrice;
        loader.setAdapterId(33);
        loader.setCallback(adapter);
        loader.initializeAdapter();
    }

    @Override
    public void onDestroy() {
        NativeAdAdapter adapter = this.adapter;
        if (adapter != null) adapter.reset();
    }
}
