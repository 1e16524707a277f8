package com.velvovik.adapters.bigo;

import android.util.Log;

import com.velvovik.internal.AdFormats;
import com.velvovik.internal.bidding.BidBannerAd;
import com.velvovik.internal.content.AdapterConfig;
import com.velvovik.internal.services.Logger;
import com.velvovik.mediation.core.AdLoadHandler;
import com.velvovik.mediation.core.AppOpenAdRequest;
import com.velvovik.mediation.core.BannerAdRequest;
import com.velvovik.mediation.core.InterstitialAdRequest;
import com.velvovik.mediation.core.MediationAdapter;
import com.velvovik.mediation.core.NativeAdRequest;
import com.velvovik.mediation.core.RewardedAdRequest;
import com.velvovik.mediation.core.RtbAdapter;

import org.json.JSONException;

import sg.bigo.ads.api.BigoAdSdk;

/**
 * The Bigo Ads network (id 17): initializes Bigo Ads once with the "appId" of its settings and
 * loads banners, interstitial, rewarded, app open (splash) and native ads. Each loader starts its
 * load when created. A bidding unit's bid is a load in bidding mode: the loader holds the priced ad
 * until the bid wins (banners, interstitial and rewarded).
 */
public final class BigoAdapter extends MediationAdapter implements Runnable, BigoAdSdk.InitListener, RtbAdapter {

    public BigoAdapter() {
        config = new AdapterConfig(17);
        config.initTask = this;
    }

    /**
     * The initialization task of the adapter's config.
     */
    @Override
    public void run() {
        Object appId = config.getParameter("appId");
        BigoAdSdk.initialize(Logger.INSTANCE.getContext(), appId != null ? appId.toString() : "", this);
    }

    @Override
    public void onInitialized() {
        config.onInitialized();
    }

    /**
     * The waiting requests continue; Bigo Ads answers their loads with its not-initialized error.
     */
    @Override
    public void onInitFailed(String message) {
        Logger.log(Log.ERROR, this, "Initialization failed: " + message);
        config.onInitialized();
    }

    @Override
    public boolean isClientRtbDisabled() {
        return false;
    }

    @Override
    public AdLoadHandler fetchAdBid(BidBannerAd request) throws JSONException {
        if (request.adType == 5) return loadAd((InterstitialAdRequest) request);
        if (request.adType == 6) return loadAd((RewardedAdRequest) request);
        if (AdFormats.isBanner(request.adType)) return loadAd((BannerAdRequest) request);
        request.reportNotImplemented();
        return null;
    }

    @Override
    public AdLoadHandler loadAd(BannerAdRequest request) throws JSONException {
        return new BigoBannerLoader(request);
    }

    @Override
    public AdLoadHandler loadAd(InterstitialAdRequest request) throws JSONException {
        return new BigoInterstitialLoader(request);
    }

    @Override
    public AdLoadHandler loadAd(RewardedAdRequest request) throws JSONException {
        return new BigoRewardedLoader(request);
    }

    @Override
    public AdLoadHandler loadAd(AppOpenAdRequest request) throws JSONException {
        return new BigoSplashLoader(request);
    }

    @Override
    public AdLoadHandler loadAd(NativeAdRequest request) throws JSONException {
        return new BigoNativeLoader(request);
    }
}
