/*
 * VungleAdapter serves as both the config's initialization task and Vungle's
 * InitializationListener; onSuccess and onError each end in config.onInitialized. Interstitial and
 * rewarded loads return a VungleFullscreenAd, and for rewarded ads this class builds the SDK
 * RewardedAd itself. Native loads wire a VungleNativeAdListener to the SDK NativeAd before loading
 * it. Bidding signals go through VungleAds.getBiddingToken to a VungleBidTokenCallback that holds
 * the request.
 */
package com.velvovik.adapters.vungle;

import android.util.Log;

import com.velvovik.internal.content.AdapterConfig;
import com.velvovik.internal.content.nativead.NativeAdLoader2;
import com.velvovik.internal.services.Logger;
import com.velvovik.mediation.core.AdLoadHandler;
import com.velvovik.mediation.core.BannerAdRequest;
import com.velvovik.mediation.core.InterstitialAdRequest;
import com.velvovik.mediation.core.MediationAdapter;
import com.velvovik.mediation.core.NativeAdRequest;
import com.velvovik.mediation.core.RewardedAdRequest;
import com.vungle.ads.AdConfig;
import com.vungle.ads.InitializationListener;
import com.vungle.ads.NativeAd;
import com.vungle.ads.RewardedAd;
import com.vungle.ads.VungleAds;
import com.vungle.ads.VungleError;

/**
 * The Liftoff Monetize network (Vungle, id 1): initializes the Vungle SDK once with the "AppID"
 * of its settings, loads interstitial, rewarded, banner and native ads and collects the bidding
 * token.
 */
public final class VungleAdapter extends MediationAdapter implements Runnable, InitializationListener {

    /**
     * Network id 1 identifies the adapter; assigning this to initTask hands run() to the config as
     * its initialization step.
     */
    public VungleAdapter() {
        config = new AdapterConfig(1);
        config.initTask = this;
    }

    /**
     * The initialization task of the adapter's config.
     */
    @Override
    public void run() {
        // A missing "AppID" parameter becomes an empty string passed to VungleAds.init.
        Object appId = config.getParameter("AppID");
        VungleAds.init(Logger.INSTANCE.getContext(), appId != null ? appId.toString() : "", this);
    }

    @Override
    public void onSuccess() {
        config.onInitialized();
    }

    /**
     * The waiting requests continue; Vungle answers their loads with its not-initialized error.
     */
    @Override
    public void onError(VungleError error) {
        Logger.log(Log.ERROR, this, "Initialization failed: " + error);
        config.onInitialized();
    }

    @Override
    public AdLoadHandler loadAd(InterstitialAdRequest request) {
        // Only the request is passed here, whereas the rewarded path builds the SDK ad before
        // wrapping it.
        return new VungleFullscreenAd(request);
    }

    @Override
    public AdLoadHandler loadAd(RewardedAdRequest request) {
        // A new AdConfig with no options set goes to the SDK ad.
        RewardedAd ad = new RewardedAd(Logger.INSTANCE.getContext(), ((NativeAdLoader2) request).unitId, new AdConfig());
        return new VungleFullscreenAd(ad, request);
    }

    @Override
    public AdLoadHandler loadAd(BannerAdRequest request) {
        return new VungleBannerAd();
    }

    @Override
    public AdLoadHandler loadAd(NativeAdRequest request) {
        NativeAd ad = new NativeAd(Logger.INSTANCE.getContext(), ((NativeAdLoader2) request).unitId);
        VungleNativeAdListener listener = new VungleNativeAdListener();
        // Both fields are filled before setAdListener and load, so the listener has the request
        // and the ad when callbacks arrive.
        listener.loadCallback = request;
        listener.nativeAd = ad;
        ad.setAdListener(listener);
        // The request's responseBody is passed directly, with no separate branch for a request
        // that has no bid body.
        ad.load(((NativeAdLoader2) request).responseBody);
        return listener;
    }

    @Override
    public void collectSignals(NativeAdLoader2 request) {
        // The callback keeps the request, so the token reaches that request whenever Vungle
        // delivers it.
        VungleAds.getBiddingToken(Logger.INSTANCE.getContext(), new VungleBidTokenCallback(request));
    }
}
