/*
 * Creates an InMobi banner for one banner request and starts loading it from the constructor. The
 * banner runs with auto refresh and animation off, is wired to a BannerEventListener holding this
 * ad and the request, and sits in a FrameLayout sized from the request's layout parameters.
 * notifyWin repoints the listener's request and posts a task on the banner. notifyLoss does
 * nothing.
 */
package com.velvovik.adapters.inmobi;

import android.app.Application;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.velvovik.adapters.applovin.IndexedRunnable;
import com.velvovik.internal.content.banner.BannerContentRequest;
import com.velvovik.internal.content.nativead.NativeAdLoader2;
import com.velvovik.internal.services.Logger;
import com.velvovik.mediation.core.AdLoadHandler;
import com.velvovik.mediation.core.BannerAdRequest;
import com.velvovik.mediation.core.BiddingAd;
import com.velvovik.mediation.core.MediationAdBase;
import com.velvovik.mediation.core.BidRequest;
import com.velvovik.sdk.base.TaskDispatcher;
import com.inmobi.ads.InMobiBanner;

import java.nio.charset.StandardCharsets;

public final class InMobiBannerAd extends MediationAdBase
        implements BiddingAd, AdLoadHandler {

    /**
     * Created together with the ad. Its fields are filled at the start of the constructor, before
     * setListener and before any load starts, so early callbacks find them set.
     */
    public final BannerEventListener eventListener = new BannerEventListener();
    public final InMobiBanner inMobiBanner;

    public InMobiBannerAd(@NonNull BannerAdRequest request,
                          long placementId) {
        super();

        eventListener.bannerAd = this;
        eventListener.request = request;

        final Application context = Logger.contextService.getApplication();
        inMobiBanner = new InMobiBanner(context, placementId);
        // Auto refresh off means the banner does not reload on its own after this single load.
        inMobiBanner.setEnableAutoRefresh(false);
        inMobiBanner.setAnimationType(InMobiBanner.AnimationType.ANIMATION_OFF);
        inMobiBanner.setListener(eventListener);

        FrameLayout container = new FrameLayout(context);
        // The request must also be a BannerContentRequest and, further down, a NativeAdLoader2;
        // otherwise either cast throws ClassCastException.
        BannerContentRequest bannerRequest =
                (BannerContentRequest) request;
        container.setLayoutParams(bannerRequest.createLayoutParams());
        container.addView(inMobiBanner, bannerRequest.createFixedLayoutParams());

        // There are three load paths: the bid response as UTF-8 bytes, preload for a
        // BidRequest, or a plain load.
        String bidResponse = ((NativeAdLoader2) request).responseBody;
        if (bidResponse != null) {
            inMobiBanner.setExtras(InMobiBannerAdHelper.getBidExtras(request));

            byte[] bytes = bidResponse.getBytes(StandardCharsets.UTF_8);
            inMobiBanner.load(bytes);
        } else if (request instanceof BidRequest) {
            inMobiBanner.setExtras(InMobiBannerAdHelper.getExtras(request));
            inMobiBanner.getPreloadManager().preload();
        } else {
            inMobiBanner.setExtras(InMobiBannerAdHelper.getExtras(request));
            inMobiBanner.load();
        }
    }

    @Override
    public final void notifyWin(@NonNull NativeAdLoader2 target,
                                          double price, int winnerNetworkId) {
        // Repoints the event listener at the target request so that later results are reported
        // there.
        eventListener.request = (BannerAdRequest) target;
        TaskDispatcher.post(new IndexedRunnable(inMobiBanner, 6));
    }

    @Override
    public final String getBidResponse() {
        return "Not used";
    }

    @Override
    public final void notifyLoss(double price, int reason, int winnerNetworkId) {
    }

}
