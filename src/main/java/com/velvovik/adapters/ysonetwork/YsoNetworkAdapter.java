package com.velvovik.adapters.ysonetwork;

import com.velvovik.internal.content.AdapterConfig;
import com.velvovik.internal.content.nativead.NativeAdLoader2;
import com.velvovik.internal.services.Logger;
import com.velvovik.mediation.core.AdLoadHandler;
import com.velvovik.mediation.core.AdapterInitRequest;
import com.velvovik.mediation.core.BannerAdRequest;
import com.velvovik.mediation.core.InterstitialAdRequest;
import com.velvovik.mediation.core.MediationAdapter;
import com.velvovik.mediation.core.RewardedAdRequest;
import com.ysocorp.ysonetwork.YsoNetwork;

import java.util.ArrayList;

import unnamed.MediationError;

/**
 * The YSO Network (id 18): initializes YsoNetwork once with the "AppKey" of its settings and
 * loads interstitial, rewarded and banner ads. YsoNetwork reports no end of its initialization:
 * an ActionTask polls the status, and the requests wait in the adapter's config until it ends.
 */
public final class YsoNetworkAdapter extends MediationAdapter implements Runnable, AdapterInitRequest {

    public YsoNetworkAdapter() {
        config = new AdapterConfig(18);
        config.initTask = this;
    }

    /**
     * The initialization task of the adapter's config.
     */
    @Override
    public void run() {
        Object appKey = config.getParameter("AppKey");
        YsoNetwork.initialize(Logger.INSTANCE.getContext(), appKey != null ? appKey.toString() : "");
        new ActionTask(this).run();
    }

    /**
     * YsoNetwork is initialized: the waiting requests go on.
     */
    @Override
    public void collectSignals() {
        config.onInitialized();
    }

    /**
     * YsoNetwork's initialization failed: the waiting requests end with the error, and the next
     * request starts the initialization again.
     */
    @Override
    public void onError(MediationError error) {
        ArrayList<NativeAdLoader2> requests;
        synchronized (config.lock) {
            config.initState = 0;
            requests = config.waitingRequests;
            config.waitingRequests = null;
        }
        if (requests == null) return;
        for (NativeAdLoader2 request : requests) request.onError(error);
    }

    @Override
    public AdLoadHandler loadAd(InterstitialAdRequest request) {
        InterstitialAd2 ad = new InterstitialAd2(request);
        YsoNetwork.interstitialLoad(ad.auctionId, ad);
        return ad;
    }

    @Override
    public AdLoadHandler loadAd(RewardedAdRequest request) {
        RewardedAd2 ad = new RewardedAd2(request);
        YsoNetwork.rewardedLoad(ad.auctionId, ad);
        return ad;
    }

    @Override
    public AdLoadHandler loadAd(BannerAdRequest request) {
        BannerAd2 ad = new BannerAd2(request);
        YsoNetwork.bannerLoad(ad.auctionId, ad);
        return ad;
    }
}
