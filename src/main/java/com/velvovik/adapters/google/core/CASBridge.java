package com.velvovik.adapters.google.core;

import com.velvovik.adapters.google.wrapper.CasNativeAdMapper;
import com.velvovik.adapters.google.wrapper.MediationBridge;
import com.velvovik.internal.AdFormats;
import com.velvovik.internal.content.banner.BannerContentRequest;
import com.velvovik.internal.content.nativead.NativeAdLoader2;
import com.velvovik.internal.content.screen.ScreenAdContent;
import com.velvovik.internal.main.MainMediation;
import com.velvovik.internal.services.Logger;
import com.velvovik.mediation.api.AdLoadCallback;
import com.velvovik.mediation.core.AdLoadHandler;
import com.velvovik.mediation.core.BannerAdContent;
import com.velvovik.mediation.core.BannerAdRequest;
import com.velvovik.mediation.core.MediationAd;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.Adapter;
import com.google.android.gms.ads.mediation.MediationAdCallback;
import com.google.android.gms.ads.mediation.MediationAdConfiguration;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationAppOpenAd;
import com.google.android.gms.ads.mediation.MediationAppOpenAdCallback;
import com.google.android.gms.ads.mediation.MediationAppOpenAdConfiguration;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration;
import com.google.android.gms.ads.mediation.MediationNativeAdCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdConfiguration;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;
import com.google.android.gms.ads.mediation.NativeAdMapper;

import unnamed.MediationError;

/**
 * The custom mediation adapter through which Google's mediation serves the SDK's own ads. Google
 * creates it by this class name for one request and passes it the extras bundle keyed by this
 * class ("cas_core_code": the id of the BridgeRequest in BridgeRegistry). It loads the SDK's own
 * ad of the request's format and size through the main mediation (network 33), wraps it in a
 * MediationBridge (a native ad mapped by CasNativeAdMapper), sets that on the request and hands it
 * to Google's load callback; a failure reaches Google in the SDK's terms (domain "com.velvovik").
 */
public final class CASBridge extends Adapter implements AdLoadCallback {
    public BridgeRequest request;
    public MediationAdLoadCallback callback;

    public CASBridge() {
    }

    @Override
    public void loadBannerAd(MediationBannerAdConfiguration configuration,
                             MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> callback) {
        load(configuration, callback);
    }

    @Override
    public void loadInterstitialAd(MediationInterstitialAdConfiguration configuration,
                                   MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> callback) {
        load(configuration, callback);
    }

    @Override
    public void loadRewardedAd(MediationRewardedAdConfiguration configuration,
                               MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> callback) {
        load(configuration, callback);
    }

    @Override
    public void loadAppOpenAd(MediationAppOpenAdConfiguration configuration,
                              MediationAdLoadCallback<MediationAppOpenAd, MediationAppOpenAdCallback> callback) {
        load(configuration, callback);
    }

    @Override
    public void loadNativeAdMapper(MediationNativeAdConfiguration configuration,
                                   MediationAdLoadCallback<NativeAdMapper, MediationNativeAdCallback> callback) {
        load(configuration, callback);
    }

    public void load(MediationAdConfiguration configuration, MediationAdLoadCallback callback) {
        this.callback = callback;
        request = BridgeRegistry.requests.get(configuration.getMediationExtras().getInt("cas_core_code"));
        if (request == null) {
            onAdFailedToLoad(null, new MediationError(0, "Invalid state"));
            return;
        }
        // The manager that selected the core unit loads; format 7 (native) loads as banner
        // content, like the banner formats.
        int format = request.adType;
        NativeAdLoader2 loader = AdFormats.isBanner(format) || format == 7
                ? new BannerContentRequest(format, MainMediation.currentCasId)
                : new ScreenAdContent(format, MainMediation.currentCasId);
        if (request.size != null) loader.onSetupContent(request.size);
        loader.setAdapterId(33);
        loader.setCallback(this);
        loader.initializeAdapter();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onAdLoaded(NativeAdLoader2 loader, MediationAd ad) {
        MediationBridge bridge = new MediationBridge(request.adType, ad);
        Object googleAd = bridge;
        // A screen ad gets the bridge as its listener when it is shown.
        if (AdFormats.isBanner(request.adType)) {
            bridge.view = ((BannerAdContent) ad).createView((BannerAdRequest) loader, bridge);
            ad.setListener(bridge);
        } else if (request.adType == 7) {
            ad.setListener(bridge);
            googleAd = new CasNativeAdMapper(Logger.contextService.getApplication(), bridge);
        }
        request.bridge = bridge;
        bridge.callback = (MediationAdCallback) callback.onSuccess(googleAd);
    }

    @Override
    public void onAdFailedToLoad(NativeAdLoader2 loader, MediationError error) {
        callback.onFailure(new AdError(error.code, error.getMessage(), "com.velvovik"));
    }

    @Override
    public void onAdLoadStarted(NativeAdLoader2 loader, AdLoadHandler handler) {
    }

    @Override
    public String getLogTag() {
        return AdFormats.getName(request != null ? request.adType : 0) + " > Bridge";
    }
}
