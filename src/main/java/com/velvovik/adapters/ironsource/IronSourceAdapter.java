package com.velvovik.adapters.ironsource;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.util.Log;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InitializationListener;
import com.unity3d.ironsourceads.InitListener;
import com.unity3d.ironsourceads.InitRequest;
import com.unity3d.ironsourceads.IronSourceAds;
import com.unity3d.ironsourceads.banner.BannerAdLoader;
import com.unity3d.ironsourceads.interstitial.InterstitialAdLoader;
import com.unity3d.ironsourceads.rewarded.RewardedAdLoader;
import com.unity3d.mediation.LevelPlay;
import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayInitListener;
import com.unity3d.mediation.banner.LevelPlayBannerAdView;
import com.velvovik.adapters.ironsource.core.CoreBridgeRegistry;
import com.velvovik.adapters.ironsource.demand.IronSourceDemandOnlyBannerAdapter;
import com.velvovik.adapters.ironsource.demand.IronSourceDemandOnlyListener;
import com.velvovik.internal.content.AdapterConfig;
import com.velvovik.internal.content.nativead.NativeAdLoader2;
import com.velvovik.internal.services.Logger;
import com.velvovik.mediation.core.AdLoadHandler;
import com.velvovik.mediation.core.BannerAdRequest;
import com.velvovik.mediation.core.InterstitialAdRequest;
import com.velvovik.mediation.core.MediationAdapter;
import com.velvovik.mediation.core.RewardedAdRequest;

/**
 * The ironSource network (id 14): initializes one ironSource SDK once with the "AppKey" of its
 * settings and loads interstitial, rewarded and banner ads through it. The setting "sdk" picks the
 * SDK: "LevelPlay" (LevelPlay's mediation; its "Core" units also serve this SDK's own ad through
 * the LevelPlay custom adapter, core.BridgeAdAdapter), "ironSourceAds" (the ironSource Ads SDK,
 * with the unit's bid payload when it has one), otherwise the demand-only API (the unit id is the
 * instance id).
 */
public final class IronSourceAdapter extends MediationAdapter
        implements Runnable, InitializationListener, LevelPlayInitListener, InitListener {

    public IronSourceAdapter() {
        config = new AdapterConfig(14);
        config.initTask = this;
    }

    public String getSdk() {
        Object sdk = config.getParameter("sdk");
        return sdk != null ? sdk.toString() : "";
    }

    /**
     * The initialization task of the adapter's config.
     */
    @Override
    public void run() {
        Object value = config.getParameter("AppKey");
        String appKey = value != null ? value.toString() : "";
        switch (getSdk()) {
            case "LevelPlay":
                LevelPlay.init(Logger.INSTANCE.getContext(), appKey, this);
                break;
            case "ironSourceAds":
                IronSourceAds.init(Logger.INSTANCE.getContext(), new InitRequest(appKey), this);
                break;
            default:
                IronSource.initISDemandOnly(Logger.INSTANCE.getContext(), appKey, this);
        }
    }

    @Override
    public void onInitializationComplete() {
        config.onInitialized();
    }

    @Override
    public void onInitSuccess() {
        config.onInitialized();
    }

    /**
     * The waiting requests continue either way; the SDK answers their loads with its
     * not-initialized error.
     */
    @Override
    public void onInitFailed(LevelPlayAdError error) {
        Logger.log(Log.ERROR, this, "Initialization failed: " + error.getErrorMessage());
        config.onInitialized();
    }

    @Override
    public void onInitFailed(IronSourceError error) {
        Logger.log(Log.ERROR, this, "Initialization failed: " + error.getErrorMessage());
        config.onInitialized();
    }

    @Override
    public AdLoadHandler loadAd(InterstitialAdRequest request) {
        NativeAdLoader2 loader = (NativeAdLoader2) request;
        switch (getSdk()) {
            case "LevelPlay":
                return new IronSourceInterstitialAdapter(request);
            case "ironSourceAds":
                com.velvovik.adapters.ironsource.demand.IronSourceInterstitialAdapter ad =
                        new com.velvovik.adapters.ironsource.demand.IronSourceInterstitialAdapter();
                ad.loadCallback = request;
                InterstitialAdLoader.loadAd(loader.unitId, loader.responseBody, ad);
                return ad;
            default:
                // The demand-only ad is no load handle: it reports its load through the shared
                // listener by instance id.
                IronSourceDemandOnlyListener.createAd(request);
                return null;
        }
    }

    @Override
    public AdLoadHandler loadAd(RewardedAdRequest request) {
        NativeAdLoader2 loader = (NativeAdLoader2) request;
        switch (getSdk()) {
            case "LevelPlay":
                return new IronSourceRewardedAdapter(request);
            case "ironSourceAds":
                com.velvovik.adapters.ironsource.demand.IronSourceRewardedAdapter ad =
                        new com.velvovik.adapters.ironsource.demand.IronSourceRewardedAdapter();
                ad.loadCallback = request;
                RewardedAdLoader.loadAd(loader.unitId, loader.responseBody, ad);
                return ad;
            default:
                // The demand-only ad is no load handle: it reports its load through the shared
                // listener by instance id.
                IronSourceDemandOnlyListener.createAd(request);
                return null;
        }
    }

    @Override
    public AdLoadHandler loadAd(BannerAdRequest request) {
        NativeAdLoader2 loader = (NativeAdLoader2) request;
        switch (getSdk()) {
            case "LevelPlay":
                IronSourceBannerAdapter banner = new IronSourceBannerAdapter();
                banner.request = request;
                CoreBridgeRegistry.registerBridge(request);
                banner.bannerView = new LevelPlayBannerAdView(Logger.INSTANCE.getContext(), loader.unitId);
                banner.bannerView.setBannerListener(banner);
                banner.bannerView.setImpressionDataListener(banner);
                banner.bannerView.loadAd();
                return banner;
            case "ironSourceAds":
                com.velvovik.adapters.ironsource.demand.IronSourceBannerAdapter ad =
                        new com.velvovik.adapters.ironsource.demand.IronSourceBannerAdapter();
                ad.loadCallback = request;
                BannerAdLoader.loadAd(Logger.INSTANCE.getContext(), loader.unitId, loader.responseBody, ad);
                return ad;
            default:
                Activity activity = loader.getActivity();
                if (activity == null) throw new ActivityNotFoundException();
                new IronSourceDemandOnlyBannerAdapter(request, activity);
                return null;
        }
    }
}
