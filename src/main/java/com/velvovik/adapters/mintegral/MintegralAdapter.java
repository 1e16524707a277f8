package com.velvovik.adapters.mintegral;

import android.util.Log;

import com.mbridge.msdk.MBridgeSDK;
import com.mbridge.msdk.out.MBBannerView;
import com.mbridge.msdk.out.MBSplashHandler;
import com.mbridge.msdk.out.MBridgeSDKFactory;
import com.mbridge.msdk.out.SDKInitStatusListener;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.w;
import com.mbridge.msdk.mbbid.out.CommonBidRequestParams;
import com.velvovik.adapters.mintegral.bidding.BidRequester;
import com.velvovik.adapters.mintegral.bidding.BiddingInterstitial;
import com.velvovik.adapters.mintegral.bidding.BiddingRewardVideo;
import com.velvovik.adapters.mintegral.waterfall.WaterfallInterstitial;
import com.velvovik.adapters.mintegral.waterfall.WaterfallRewardVideo;
import com.velvovik.internal.bidding.BidBannerAd;
import com.velvovik.internal.content.AdapterConfig;
import com.velvovik.internal.content.nativead.NativeAdLoader2;
import com.velvovik.internal.services.Logger;
import com.velvovik.mediation.core.AdLoadHandler;
import com.velvovik.mediation.core.AppOpenAdRequest;
import com.velvovik.mediation.core.BannerAdRequest;
import com.velvovik.mediation.core.InterstitialAdRequest;
import com.velvovik.mediation.core.MediationAdapter;
import com.velvovik.mediation.core.NativeAdRequest;
import com.velvovik.mediation.core.RewardedAdRequest;
import com.velvovik.mediation.core.RtbAdapter;
import com.velvovik.sdk.base.TaskDispatcher;

/**
 * The Mintegral network (id 12): initializes the Mintegral SDK with the "AppID" and "AppKey" of
 * its settings and loads banners, interstitial, rewarded, app open (splash) and native ads. A
 * request that carries a bid response loads that bid; any other loads its unit directly. A bidding
 * unit bids in the SDK (BidRequester); the won bid's token then loads as the request's bid response.
 */
public final class MintegralAdapter extends MediationAdapter implements Runnable, SDKInitStatusListener, RtbAdapter {

    public MintegralAdapter() {
        config = new AdapterConfig(12);
        config.initTask = this;
    }

    /**
     * The initialization task of the adapter's config.
     */
    @Override
    public void run() {
        Object appId = config.getParameter("AppID");
        Object appKey = config.getParameter("AppKey");
        MBridgeSDK sdk = MBridgeSDKFactory.getMBridgeSDK();
        sdk.init(sdk.getMBConfigurationMap(appId != null ? appId.toString() : "", appKey != null ? appKey.toString() : ""),
                Logger.INSTANCE.getContext(), this);
    }

    @Override
    public void onInitSuccess() {
        config.onInitialized();
    }

    /**
     * The waiting requests continue; Mintegral answers their loads with its not-initialized error.
     */
    @Override
    public void onInitFail(String message) {
        Logger.log(Log.ERROR, this, "Initialization failed: " + message);
        config.onInitialized();
    }

    @Override
    public boolean isClientRtbDisabled() {
        return false;
    }

    /**
     * A bid in the SDK for the request's placement and unit, above the round's floor (the
     * request's price). The last argument is what BidRequester.notifyWin puts as the placement of
     * the request that loads the won bid.
     */
    @Override
    public AdLoadHandler fetchAdBid(BidBannerAd request) {
        return new BidRequester(request, new CommonBidRequestParams(w.mintegralPlacement(request), request.unitId,
                String.valueOf(request.bidPrice)), request.unitId);
    }

    private static boolean hasBid(Object request) {
        String body = ((NativeAdLoader2) request).responseBody;
        return body != null && body.length() > 0;
    }

    @Override
    public AdLoadHandler loadAd(BannerAdRequest request) {
        BannerAd2 ad = new BannerAd2();
        MBBannerView view = new MBBannerView(Logger.INSTANCE.getContext());
        view.init(w.mintegralPlacement(request), ((NativeAdLoader2) request).unitId);
        ad.bannerView = view;
        ad.loadCallback = request;
        w.logMintegralHandler(request, view);
        view.setBannerAdListener(ad);
        if (hasBid(request)) view.loadFromBid(((NativeAdLoader2) request).responseBody);
        else view.load();
        return ad;
    }

    @Override
    public AdLoadHandler loadAd(InterstitialAdRequest request) {
        if (hasBid(request)) return new BiddingInterstitial(request);
        return new WaterfallInterstitial(request);
    }

    @Override
    public AdLoadHandler loadAd(RewardedAdRequest request) {
        if (hasBid(request)) return new BiddingRewardVideo(request);
        return new WaterfallRewardVideo(request);
    }

    @Override
    public AdLoadHandler loadAd(AppOpenAdRequest request) {
        SplashAd2 ad = new SplashAd2();
        ad.placementId = w.mintegralPlacement(request);
        MBSplashHandler handler = new MBSplashHandler(ad.placementId, ((NativeAdLoader2) request).unitId);
        ad.splashHandler = handler;
        ad.loadCallback = request;
        w.logMintegralHandler(request, handler);
        handler.setSplashLoadListener(ad);
        if (hasBid(request)) handler.preLoadByToken(((NativeAdLoader2) request).responseBody);
        else handler.preLoad();
        return ad;
    }

    @Override
    public AdLoadHandler loadAd(NativeAdRequest request) {
        com.velvovik.adapters.mintegral.NativeAdLoader2 loader = new com.velvovik.adapters.mintegral.NativeAdLoader2();
        loader.loadCallback = request;
        TaskDispatcher.runOnMain(loader);
        return loader;
    }
}
