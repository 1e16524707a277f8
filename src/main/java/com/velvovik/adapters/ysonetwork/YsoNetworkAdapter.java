package com.velvovik.adapters.ysonetwork;

import com.velvovik.internal.content.AdapterConfig;
import com.velvovik.internal.content.nativead.NativeAdLoader2;
import com.velvovik.internal.services.Logger;
import com.velvovik.mediation.core.AdLoadHandler;
import com.velvovik.mediation.core.BannerAdRequest;
import com.velvovik.mediation.core.InterstitialAdRequest;
import com.velvovik.mediation.core.MediationAdapter;
import com.velvovik.mediation.core.RewardedAdRequest;
import com.ysocorp.ysonetwork.YsoNetwork;

import java.util.ArrayList;

/**
 * The YSO Network (id 18): initializes YsoNetwork once with the "AppKey" of its settings and
 * loads interstitial, rewarded and banner ads. YsoNetwork reports no end of its initialization:
 * each request that waited for it goes on through an ActionTask that polls the status.
 */
public final class YsoNetworkAdapter extends MediationAdapter implements Runnable {

    public YsoNetworkAdapter() {
        config = new AdapterConfig(18);
        config.initTask = this;
    }

    /**
     * The initialization task of the adapter's config. Later requests go on at once; a load
     * during YsoNetwork's initialization gets its not-initialized error.
     */
    @Override
    public void run() {
        Object appKey = config.getParameter("AppKey");
        YsoNetwork.initialize(Logger.INSTANCE.getContext(), appKey != null ? appKey.toString() : "");
        ArrayList<NativeAdLoader2> requests;
        synchronized (config.lock) {
            config.initState = 2;
            requests = config.waitingRequests;
            config.waitingRequests = null;
        }
        if (requests == null) return;
        for (NativeAdLoader2 request : requests) new ActionTask(request).run();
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
