/*
 * Each loadAd builds a Google load callback, sets the request on it, starts Google's load with the
 * ad unit id and an ad request from GoogleAdUtils.buildAdRequest, and returns that callback as the
 * load handle. Setup runs through the adapter config. The constructor makes this object the
 * config's init task. run starts the Google SDK, and onInitializationComplete tells the config
 * that setup has finished. collectSignals maps the request's ad type to a Google format and asks
 * Google for query info, which GoogleQueryInfoCallback receives.
 */
package com.velvovik.adapters.google;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.query.QueryInfo;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.velvovik.internal.AdFormats;
import com.velvovik.internal.content.AdapterConfig;
import com.velvovik.internal.content.banner.BannerContentRequest;
import com.velvovik.internal.content.nativead.NativeAdLoader2;
import com.velvovik.internal.services.Logger;
import com.velvovik.mediation.core.AdLoadHandler;
import com.velvovik.mediation.core.AppOpenAdRequest;
import com.velvovik.mediation.core.BannerAdRequest;
import com.velvovik.mediation.core.InterstitialAdRequest;
import com.velvovik.mediation.core.MediationAdapter;
import com.velvovik.mediation.core.NativeAdRequest;
import com.velvovik.mediation.core.RewardedAdRequest;

import unnamed.BannerSize;

/**
 * The Google Mobile Ads network (id 0): initializes the Google Mobile Ads SDK once (its app id is
 * in the host app's manifest, so no settings are read) and loads banner, interstitial, rewarded,
 * app open and native ads by the request's ad unit id; collects the bid signals (query info).
 */
public final class GoogleAdapter extends MediationAdapter implements Runnable, OnInitializationCompleteListener {

    /**
     * Network id 0 keys this adapter's config, and the config runs run() as its init task.
     */
    public GoogleAdapter() {
        config = new AdapterConfig(0);
        config.initTask = this;
    }

    /**
     * The initialization task of the adapter's config.
     */
    @Override
    public void run() {
        MobileAds.initialize(Logger.INSTANCE.getContext(), this);
    }

    @Override
    public void onInitializationComplete(InitializationStatus status) {
        // The status is not inspected, so the config is marked initialized even when some
        // mediation adapters failed to start.
        config.onInitialized();
    }

    @Override
    public AdLoadHandler loadAd(InterstitialAdRequest request) {
        InterstitialLoadCallback callback = new InterstitialLoadCallback();
        callback.request = request;
        // The callback is passed to buildAdRequest as well, because on the bridge path that is
        // where its bridge request is set. Its request field is set first, so the loaded callback
        // has it.
        InterstitialAd.load(Logger.INSTANCE.getContext(), ((NativeAdLoader2) request).unitId,
                GoogleAdUtils.buildAdRequest(request, callback), callback);
        return callback;
    }

    @Override
    public AdLoadHandler loadAd(RewardedAdRequest request) {
        GoogleRewardedLoader callback = new GoogleRewardedLoader();
        callback.request = request;
        RewardedAd.load(Logger.INSTANCE.getContext(), ((NativeAdLoader2) request).unitId,
                GoogleAdUtils.buildAdRequest(request, callback), callback);
        return callback;
    }

    @Override
    public AdLoadHandler loadAd(AppOpenAdRequest request) {
        AppOpenLoadCallback callback = new AppOpenLoadCallback();
        callback.request = request;
        AppOpenAd.load(Logger.INSTANCE.getContext(), ((NativeAdLoader2) request).unitId,
                GoogleAdUtils.buildAdRequest(request, callback), callback);
        return callback;
    }

    @Override
    public AdLoadHandler loadAd(BannerAdRequest request) {
        // The request's BannerSize becomes Google's AdSize, so a 320x50 request loads a 320x50
        // AdView.
        BannerSize size = ((BannerContentRequest) request).size;
        AdView view = new AdView(Logger.INSTANCE.getContext());
        view.setLayoutParams(((BannerContentRequest) request).createLayoutParams());
        view.setAdUnitId(((NativeAdLoader2) request).unitId);
        view.setAdSize(new AdSize(size.width, size.height));
        BannerLoadCallback callback = new BannerLoadCallback();
        callback.request = request;
        callback.adView = view;
        // Both listeners are attached before loadAd, so no load, click or paid event comes before
        // the callback is in place.
        view.setAdListener(callback);
        view.setOnPaidEventListener(callback);
        view.loadAd(GoogleAdUtils.buildAdRequest(request, callback));
        return callback;
    }

    @Override
    public AdLoadHandler loadAd(NativeAdRequest request) {
        GoogleNativeLoader callback = new GoogleNativeLoader();
        callback.request = request;
        // The AdLoader sends the loaded native ad to onNativeAdLoaded and sends failures and other
        // events through the same callback as its AdListener.
        AdLoader loader = new AdLoader.Builder(Logger.INSTANCE.getContext(), ((NativeAdLoader2) request).unitId)
                .forNativeAd(callback)
                .withAdListener(callback)
                .build();
        loader.loadAd(GoogleAdUtils.buildAdRequest(request, callback));
        return callback;
    }

    @Override
    public void collectSignals(NativeAdLoader2 request) {
        AdFormat format;
        // Banner types map to BANNER, 1 to APP_OPEN_AD, 5 to INTERSTITIAL and 6 to REWARDED. Any
        // other type, for example 7, falls through to NATIVE.
        if (AdFormats.isBanner(request.adType)) format = AdFormat.BANNER;
        else if (request.adType == 1) format = AdFormat.APP_OPEN_AD;
        else if (request.adType == 5) format = AdFormat.INTERSTITIAL;
        else if (request.adType == 6) format = AdFormat.REWARDED;
        else format = AdFormat.NATIVE;
        // With no holder passed to buildAdRequest, the signal request carries no bridge request.
        QueryInfo.generate(Logger.INSTANCE.getContext(), format, GoogleAdUtils.buildAdRequest(request, null),
                new GoogleQueryInfoCallback(request));
    }
}
