/*
 * UnityAdapter serves as both the config's initialization task and Unity's InitializationListener,
 * so whichever way UnityAds.initialize ends, the config is told through config.onInitialized. Each
 * load creates a listener object, stores the request in its loadCallback, starts the SDK load with
 * the request's unitId, and returns that object as the load handle.
 */
package com.velvovik.adapters.unity;

import android.util.Log;

import com.unity3d.ads.BannerAd;
import com.unity3d.ads.InitializationListener;
import com.unity3d.ads.InterstitialAd;
import com.unity3d.ads.RewardedAd;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsError;
import com.velvovik.internal.content.AdapterConfig;
import com.velvovik.internal.content.nativead.NativeAdLoader2;
import com.velvovik.internal.services.Logger;
import com.velvovik.mediation.core.AdLoadHandler;
import com.velvovik.mediation.core.BannerAdRequest;
import com.velvovik.mediation.core.InterstitialAdRequest;
import com.velvovik.mediation.core.MediationAdapter;
import com.velvovik.mediation.core.RewardedAdRequest;

/**
 * The Unity Ads network (id 3): initializes Unity Ads once with the "gameId" of its settings and
 * loads interstitial, rewarded and banner ads.
 */
public final class UnityAdapter extends MediationAdapter implements Runnable, InitializationListener {

    /**
     * Network id 3 identifies the adapter; assigning this to initTask hands run() to the config as
     * its initialization step.
     */
    public UnityAdapter() {
        config = new AdapterConfig(3);
        config.initTask = this;
    }

    /**
     * The initialization task of the adapter's config.
     */
    @Override
    public void run() {
        // A missing "gameId" parameter becomes an empty string, so UnityAds.initialize never gets
        // null from here.
        Object gameId = config.getParameter("gameId");
        UnityAds.initialize(Logger.INSTANCE.getContext(), gameId != null ? gameId.toString() : "", this);
    }

    @Override
    public void onInitializationComplete() {
        config.onInitialized();
    }

    /**
     * The waiting requests continue; Unity Ads answers their loads with its not-initialized error.
     */
    @Override
    public void onInitializationFailed(UnityAdsError error) {
        Logger.log(Log.ERROR, this, "Initialization failed: " + error);
        // The same release call as the success path; only the error log differs.
        config.onInitialized();
    }

    @Override
    public AdLoadHandler loadAd(InterstitialAdRequest request) {
        UnityAdLoadListener listener = new UnityAdLoadListener();
        // loadCallback is set before InterstitialAd.load so the listener already holds the request
        // when the SDK answers.
        listener.loadCallback = request;
        InterstitialAd.load(((NativeAdLoader2) request).unitId, listener);
        return listener;
    }

    @Override
    public AdLoadHandler loadAd(RewardedAdRequest request) {
        UnityAdLoadListener listener = new UnityAdLoadListener();
        listener.loadCallback = request;
        // unitId comes from casting the request to NativeAdLoader2; a request of another class
        // throws ClassCastException here.
        RewardedAd.load(((NativeAdLoader2) request).unitId, listener);
        return listener;
    }

    @Override
    public AdLoadHandler loadAd(BannerAdRequest request) {
        UnityBannerAd banner = new UnityBannerAd();
        banner.loadCallback = request;
        // One UnityBannerAd fills both trailing arguments of BannerAd.load and is also the
        // returned handle.
        BannerAd.load(Logger.INSTANCE.getContext(), ((NativeAdLoader2) request).unitId, banner, banner);
        return banner;
    }
}
