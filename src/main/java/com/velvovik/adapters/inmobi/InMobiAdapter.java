package com.velvovik.adapters.inmobi;

import android.util.Log;

import com.inmobi.ads.InMobiNative;
import com.inmobi.sdk.InMobiSdk;
import com.inmobi.sdk.SdkInitializationListener;
import com.velvovik.internal.AdFormats;
import com.velvovik.internal.bidding.BidBannerAd;
import com.velvovik.internal.content.AdapterConfig;
import com.velvovik.internal.content.nativead.NativeAdLoader2;
import com.velvovik.internal.services.Logger;
import com.velvovik.mediation.core.AdLoadHandler;
import com.velvovik.mediation.core.BannerAdRequest;
import com.velvovik.mediation.core.MediationAdapter;
import com.velvovik.mediation.core.NativeAdRequest;
import com.velvovik.mediation.core.RtbAdapter;

/**
 * The InMobi network (id 23): initializes the InMobi SDK once with the "accountId" of its settings
 * and loads banners and native ads. The unit id is the InMobi placement id (a number). A banner
 * bidding unit's bid is a preload of the banner (InMobiBannerAd), which loads when the bid wins.
 */
public final class InMobiAdapter extends MediationAdapter implements Runnable, SdkInitializationListener, RtbAdapter {

    public InMobiAdapter() {
        config = new AdapterConfig(23);
        config.initTask = this;
    }

    /**
     * The initialization task of the adapter's config.
     */
    @Override
    public void run() {
        Object accountId = config.getParameter("accountId");
        InMobiSdk.init(Logger.INSTANCE.getContext(), accountId != null ? accountId.toString() : "", this);
    }

    /**
     * The waiting requests continue either way; after a failed initialization InMobi answers their
     * loads with its error.
     */
    @Override
    public void onInitializationComplete(Error error) {
        if (error != null) Logger.log(Log.ERROR, this, "Initialization failed: " + error.getMessage());
        config.onInitialized();
    }

    @Override
    public boolean isClientRtbDisabled() {
        return false;
    }

    @Override
    public AdLoadHandler fetchAdBid(BidBannerAd request) {
        if (AdFormats.isBanner(request.adType)) return loadAd((BannerAdRequest) request);
        request.reportNotImplemented();
        return null;
    }

    @Override
    public AdLoadHandler loadAd(BannerAdRequest request) {
        return new InMobiBannerAd(request, Long.parseLong(((NativeAdLoader2) request).unitId));
    }

    @Override
    public AdLoadHandler loadAd(NativeAdRequest request) {
        NativeEventListener listener = new NativeEventListener();
        listener.request = request;
        InMobiNative nativeAd = new InMobiNative(Logger.INSTANCE.getContext(),
                Long.parseLong(((NativeAdLoader2) request).unitId), listener);
        nativeAd.setExtras(InMobiBannerAdHelper.getExtras(request));
        nativeAd.load();
        return listener;
    }
}
