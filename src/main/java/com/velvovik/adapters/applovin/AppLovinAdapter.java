package com.velvovik.adapters.applovin;

import android.util.Log;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.sdk.AppLovinSdk;
import com.velvovik.adapters.applovin.demand.AppLovinBannerAd;
import com.velvovik.adapters.applovin.demand.AppLovinBaseAd;
import com.velvovik.adapters.applovin.demand.AppLovinRewardedAd;
import com.velvovik.internal.content.AdapterConfig;
import com.velvovik.internal.services.Logger;
import com.velvovik.mediation.core.AdLoadHandler;
import com.velvovik.mediation.core.AppOpenAdRequest;
import com.velvovik.mediation.core.BannerAdRequest;
import com.velvovik.mediation.core.InterstitialAdRequest;
import com.velvovik.mediation.core.MediationAdapter;
import com.velvovik.mediation.core.NativeAdRequest;
import com.velvovik.mediation.core.RewardedAdRequest;

import org.json.JSONException;

/**
 * The AppLovin network (id 5): initializes the AppLovin SDK once with the "SdkKey" of its
 * settings. By default it loads interstitial, rewarded and banner ads by zone id (or bid token)
 * through the SDK directly; with the setting "sdk": "MAX" it loads through AppLovin MAX mediation
 * instead (the unit id is a MAX ad unit id), which also serves app open and native ads.
 */
public final class AppLovinAdapter extends MediationAdapter implements Runnable, AppLovinSdk.SdkInitializationListener {

    public AppLovinAdapter() {
        config = new AdapterConfig(5);
        config.initTask = this;
    }

    /**
     * The initialization task of the adapter's config.
     */
    @Override
    public void run() {
        Object sdkKey = config.getParameter("SdkKey");
        AppLovinSdk.getInstance(Logger.INSTANCE.getContext()).initializeSdk(sdkKey != null ? sdkKey.toString() : "", this);
    }

    /**
     * The waiting requests continue either way; after a failed initialization AppLovin answers
     * their loads with its not-initialized error.
     */
    @Override
    public void onSdkInitialized(boolean initialized) {
        if (!initialized) Logger.log(Log.ERROR, this, "Initialization failed: SDK key is empty");
        config.onInitialized();
    }

    /**
     * True when the setting "sdk" picks AppLovin MAX.
     */
    public boolean useMax() {
        Object sdk = config.getParameter("sdk");
        return sdk != null && sdk.toString().equalsIgnoreCase("MAX");
    }

    @Override
    public AdLoadHandler loadAd(InterstitialAdRequest request) {
        return useMax() ? new FullscreenAdapter(MaxAdFormat.INTERSTITIAL) : new AppLovinBaseAd();
    }

    @Override
    public AdLoadHandler loadAd(RewardedAdRequest request) {
        return useMax() ? new RewardedAdapter() : new AppLovinRewardedAd();
    }

    @Override
    public AdLoadHandler loadAd(BannerAdRequest request) {
        return useMax() ? new BannerAdapter() : new AppLovinBannerAd();
    }

    @Override
    public AdLoadHandler loadAd(AppOpenAdRequest request) throws JSONException {
        return useMax() ? new FullscreenAdapter(MaxAdFormat.APP_OPEN) : super.loadAd(request);
    }

    @Override
    public AdLoadHandler loadAd(NativeAdRequest request) throws JSONException {
        return useMax() ? new NativeAdapter() : super.loadAd(request);
    }
}
