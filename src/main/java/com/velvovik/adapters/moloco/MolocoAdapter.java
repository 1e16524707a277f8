package com.velvovik.adapters.moloco;

import android.util.Log;

import com.moloco.sdk.publisher.Moloco;
import com.moloco.sdk.publisher.MolocoInitializationListener;
import com.velvovik.internal.content.AdapterConfig;
import com.velvovik.internal.content.nativead.NativeAdLoader2;
import com.velvovik.internal.services.Logger;
import com.velvovik.mediation.core.AdLoadHandler;
import com.velvovik.mediation.core.BannerAdRequest;
import com.velvovik.mediation.core.InterstitialAdRequest;
import com.velvovik.mediation.core.MediationAdapter;
import com.velvovik.mediation.core.NativeAdRequest;
import com.velvovik.mediation.core.RewardedAdRequest;

/**
 * The Moloco network (id 8): initializes the Moloco SDK with the "AppKey" of its settings and
 * loads banners, interstitial and rewarded ads (both as rewarded interstitials) and native ads.
 */
public final class MolocoAdapter extends MediationAdapter implements Runnable, MolocoInitializationListener {

    public MolocoAdapter() {
        config = new AdapterConfig(8);
        config.initTask = this;
    }

    /**
     * The initialization task of the adapter's config.
     */
    @Override
    public void run() {
        Object appKey = config.getParameter("AppKey");
        Moloco.initialize(Logger.INSTANCE.getContext(), appKey != null ? appKey.toString() : "", this);
    }

    /**
     * The waiting requests continue either way; after a failed initialization Moloco answers
     * their loads with its error.
     */
    @Override
    public void onMolocoInitializationStatus(boolean initialized, String description) {
        if (!initialized) Logger.log(Log.ERROR, this, "Initialization failed: " + description);
        config.onInitialized();
    }

    @Override
    public AdLoadHandler loadAd(BannerAdRequest request) {
        MolocoBanner banner = new MolocoBanner(request, ((NativeAdLoader2) request).unitId);
        Moloco.createBanner(banner.unitId, banner);
        return banner;
    }

    @Override
    public AdLoadHandler loadAd(InterstitialAdRequest request) {
        MolocoRewardedInterstitial ad = new MolocoRewardedInterstitial(request, ((NativeAdLoader2) request).unitId);
        Moloco.createRewardedInterstitial(ad.unitId, ad);
        return ad;
    }

    @Override
    public AdLoadHandler loadAd(RewardedAdRequest request) {
        MolocoRewardedInterstitial ad = new MolocoRewardedInterstitial(request, ((NativeAdLoader2) request).unitId);
        Moloco.createRewardedInterstitial(ad.unitId, ad);
        return ad;
    }

    @Override
    public AdLoadHandler loadAd(NativeAdRequest request) {
        MolocoNativeLoader loader = new MolocoNativeLoader(request, ((NativeAdLoader2) request).unitId);
        Moloco.createNativeAd(loader.unitId, loader);
        return loader;
    }
}
