package com.velvovik.adapters.facebook;

import android.util.Log;

import com.facebook.ads.AdSize;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.RewardedVideoAd;
import com.velvovik.internal.content.AdapterConfig;
import com.velvovik.internal.content.banner.BannerContentRequest;
import com.velvovik.internal.content.nativead.NativeAdLoader2;
import com.velvovik.internal.services.Logger;
import com.velvovik.mediation.core.AdLoadHandler;
import com.velvovik.mediation.core.BannerAdRequest;
import com.velvovik.mediation.core.InterstitialAdRequest;
import com.velvovik.mediation.core.NativeAdRequest;
import com.velvovik.mediation.core.RewardedAdRequest;
import com.velvovik.mediation.core.MediationAdapter;

/**
 * The Meta Audience Network (id 4): initializes the Audience Network SDK once (it needs no
 * settings; the placement id of each unit carries the app) and loads banners, interstitial,
 * rewarded video and native ads.
 */
public final class FacebookAdapter extends MediationAdapter implements Runnable, AudienceNetworkAds.InitListener {

    public FacebookAdapter() {
        config = new AdapterConfig(4);
        config.initTask = this;
    }

    /**
     * The initialization task of the adapter's config.
     */
    @Override
    public void run() {
        AudienceNetworkAds.buildInitSettings(Logger.INSTANCE.getContext())
                .withInitListener(this)
                .initialize();
    }

    /**
     * The waiting requests continue either way; after a failed initialization the SDK answers
     * their loads with its error.
     */
    @Override
    public void onInitialized(AudienceNetworkAds.InitResult result) {
        if (!result.isSuccess()) Logger.log(Log.ERROR, this, "Initialization failed: " + result.getMessage());
        config.onInitialized();
    }

    /**
     * The banner view of the requested size type: 90 dp high for a leaderboard, 250 dp for an
     * MREC, else 50 dp.
     */
    @Override
    public AdLoadHandler loadAd(BannerAdRequest request) {
        AdSize size;
        switch (((BannerContentRequest) request).sizeType) {
            case 1:
                size = AdSize.BANNER_HEIGHT_90;
                break;
            case 2:
                size = AdSize.RECTANGLE_HEIGHT_250;
                break;
            default:
                size = AdSize.BANNER_HEIGHT_50;
        }
        return new FacebookBannerAd(request, size);
    }

    @Override
    public AdLoadHandler loadAd(InterstitialAdRequest request) {
        NativeAdLoader2 loader = (NativeAdLoader2) request;
        InterstitialAd ad = new InterstitialAd(Logger.INSTANCE.getContext(), loader.unitId);
        FacebookInterstitialAd interstitial = new FacebookInterstitialAd(request, ad);
        FacebookUtils.applyWatermark(ad, request);
        ad.loadAd(ad.buildLoadAdConfig()
                .withAdListener(interstitial)
                .withBid(loader.responseBody)
                .build());
        return interstitial;
    }

    @Override
    public AdLoadHandler loadAd(RewardedAdRequest request) {
        NativeAdLoader2 loader = (NativeAdLoader2) request;
        RewardedVideoAd ad = new RewardedVideoAd(Logger.INSTANCE.getContext(), loader.unitId);
        FacebookInterstitialAd rewarded = new FacebookInterstitialAd(request, ad);
        FacebookUtils.applyWatermark(ad, request);
        ad.loadAd(ad.buildLoadAdConfig()
                .withAdListener(rewarded)
                .withBid(loader.responseBody)
                .build());
        return rewarded;
    }

    @Override
    public AdLoadHandler loadAd(NativeAdRequest request) {
        return new FacebookNativeAd(request);
    }
}
