/*
 * Runs one native ad load. run chooses bidding or direct loading by whether the request carries a
 * response body, builds the matching handler for one ad with video support, and listens to it.
 * onAdLoaded wraps the first campaign in a NativeAd2, records the creative id and load type, and
 * starts the icon or image chain; NativeAd2 then answers the request. Errors answer the request
 * once and release both handlers. Clicks and impressions are passed on to the NativeAd2 held in
 * nativeAd.
 */
package com.velvovik.adapters.mintegral;

import com.velvovik.internal.services.Logger;
import com.velvovik.mediation.core.NativeAdRequest;
import com.mbridge.msdk.out.Campaign;
import com.mbridge.msdk.out.MBBidNativeHandler;
import com.mbridge.msdk.out.MBNativeHandler;
import com.mbridge.msdk.out.NativeListener;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.w;

import java.util.List;
import java.util.Map;

import unnamed.MediationError;

public final class NativeAdLoader2 implements com.velvovik.mediation.core.AdLoadHandler,
        NativeListener.NativeAdListener, Runnable {

    /**
     * run sets at most one of these two, depending on whether a bid token is present.
     */
    public MBBidNativeHandler bidHandler;
    public MBNativeHandler nativeHandler;

    public NativeAdRequest loadCallback;
    public NativeAd2 nativeAd;

    @Override
    public void onAdLoaded(List<Campaign> campaigns, int template) {
        // A null or empty list is treated as a load error, which also releases the handlers.
        if (campaigns == null || campaigns.isEmpty()) {
            onAdLoadError("Loaded zero campaigns");
            return;
        }
        NativeAdRequest callback = loadCallback;
        if (callback == null) return;
        // Cleared before the ad is built, because from here on the NativeAd2 holds the callback
        // and answers the request.
        loadCallback = null;
        // Only the first campaign is used, which matches the ad_num of 1 requested in run.
        Campaign campaign = campaigns.get(0);
        NativeAd2 ad = new NativeAd2(campaign, callback, nativeHandler, bidHandler);
        ad.requestInfo = ((com.velvovik.internal.content.nativead.NativeAdLoader2) callback).adInfo;
        nativeAd = ad;

        // Load type: 1 for bidding, 2 for direct loading
        MBBidNativeHandler biddingHandler = this.bidHandler;
        if (biddingHandler != null) {
            // Load type 1 marks bidding and 2 marks direct loading. If both handlers were set, the
            // direct values would win because they are written last.
            ad.creativeId = biddingHandler.getCreativeIdWithUnitId();
            ad.loadType = 1;
        }
        MBNativeHandler directHandler = this.nativeHandler;
        if (directHandler != null) {
            ad.creativeId = directHandler.getCreativeIdWithUnitId();
            ad.loadType = 2;
        }

        // Trace: an icon URL with no cached icon starts an icon load, and NativeAd2 may chain the
        // image after it. Otherwise, a needed image starts an image load. When neither is needed,
        // loadSuccess with flag 2 reports at once, because its image-chain condition is false.
        if (ad.iconUri != null && ad.icon == null) {
            campaign.loadIconUrlAsyncWithBlock(ad);
        } else if (ad.imageUri != null && ad.image == null) {
            campaign.loadImageUrlAsyncWithBlock(ad);
        } else ad.loadSuccess(null, 2);
    }

    @Override
    public void onAdFramesLoaded(List frames) {
    }

    @Override
    public void onAdLoadError(String message) {
        NativeAdRequest callback = loadCallback;
        if (callback != null) {
            MediationError error = w.mintegralError(message);
            callback.onError(error);
        }
        // Cleared so that a repeated error reaches the request only once.
        loadCallback = null;

        MBNativeHandler directHandler = this.nativeHandler;
        // Both handlers are released and nulled here. After a success, NativeAd2.destroy releases
        // them instead.
        if (directHandler != null) directHandler.release();
        nativeHandler = null;

        MBBidNativeHandler biddingHandler = this.bidHandler;
        if (biddingHandler != null) biddingHandler.bidRelease();
        bidHandler = null;
    }

    @Override
    public void onAdClick(Campaign campaign) {
        // Clicks and impressions that arrive before onAdLoaded has built an ad are dropped.
        NativeAd2 ad = this.nativeAd;
        if (ad != null) {
            com.velvovik.mediation.api.MediationAdListener listener = ad.getListener();
            if (listener != null) {
                listener.onAdClicked(ad);
            }
        }
    }

    @Override
    public void onLoggingImpression(int adSourceType) {
        NativeAd2 ad = this.nativeAd;
        if (ad != null) {
            com.velvovik.mediation.api.MediationAdListener listener = ad.getListener();
            if (listener != null) {
                listener.onAdImpression(ad);
            }
        }
    }

    @Override
    public void run() {
        NativeAdRequest callback = loadCallback;
        // Does nothing once the request has been answered or was never set.
        if (callback == null) return;
        com.velvovik.internal.content.nativead.NativeAdLoader2 request = (com.velvovik.internal.content.nativead.NativeAdLoader2) callback;
        String bidToken = request.responseBody;
        // A non-null response body is used as the bid token for bidLoad. When it is null, a plain
        // load runs.
        if (bidToken != null) {
            Map<String, Object> properties = MBBidNativeHandler.getNativeProperties(
                    w.mintegralPlacement(callback), request.unitId);
            // Exactly one ad is requested, with video allowed.
            properties.put("ad_num", 1);
            properties.put("videoSupport", true);
            MBBidNativeHandler handler = new MBBidNativeHandler(properties, Logger.contextService.getContext());
            bidHandler = handler;
            w.logMintegralHandler(callback, handler);
            // The listener is attached before the load starts, so load callbacks reach this
            // object.
            handler.setAdListener(this);
            handler.bidLoad(bidToken);
        } else {
            Map<String, Object> properties = MBNativeHandler.getNativeProperties(
                    w.mintegralPlacement(callback), request.unitId);
            properties.put("ad_num", 1);
            properties.put("videoSupport", true);
            MBNativeHandler handler = new MBNativeHandler(properties, Logger.contextService.getContext());
            nativeHandler = handler;
            w.logMintegralHandler(callback, handler);
            handler.setAdListener(this);
            handler.load();
        }
    }
}
