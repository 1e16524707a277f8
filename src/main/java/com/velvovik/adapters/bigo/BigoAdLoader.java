/*
 * Loads one Bigo ad for a mediation request and routes the result in one of two ways. If the
 * request is a bid request, the ad is held until the auction outcome arrives; otherwise it goes
 * straight to the request. Subclass constructors store the request in loader and start an SDK load
 * with this object as the listener. The first SDK load or error callback then clears loader, so
 * any later callback finds no request to answer. In bidding mode, onAdLoaded keeps the bid, its
 * price and the wrapped ad, and notifyWin later delivers that ad. notifyLoss only reports the loss
 * to the kept bid.
 */
package com.velvovik.adapters.bigo;

import android.util.Log;

import com.velvovik.mediation.core.MediationAdBase;
import com.velvovik.mediation.core.BiddingAd;
import com.velvovik.mediation.core.BidRequest;
import com.velvovik.mediation.core.AdLoadHandler;
import com.velvovik.mediation.core.MediationRequest;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.t1;

import sg.bigo.ads.api.Ad;
import sg.bigo.ads.api.AdBid;
import sg.bigo.ads.api.AdError;
import sg.bigo.ads.api.AdLoadListener;

import unnamed.MediationError;

public abstract class BigoAdLoader extends MediationAdBase implements BiddingAd, AdLoadListener, AdLoadHandler {

    /**
     * Set only in bidding mode. notifyWin and notifyLoss report through it and stop early while it
     * is null.
     */
    public AdBid bid;
    /**
     * Holds the fixed text "Not used" once a priced bid arrives, and stays null outside bidding
     * mode.
     */
    public String bidResponse;

    /**
     * The wrapped ad held after a bidding load. A loader that delivers directly never sets it, so
     * isExpired reports such a loader as expired.
     */
    public com.velvovik.mediation.core.MediationAd loadedAd;

    /**
     * The request still waiting for a result. It is set by the subclass constructor before loading
     * starts.
     */
    public MediationRequest loader;

    @Override
    public final String getBidResponse() {
        return this.bidResponse;
    }

    @Override
    public final boolean isExpired() {
        return expired || loadedAd == null || loadedAd.isExpired();
    }

    @Override
    public final void onAdLoaded(Ad ad) {
        // The field is cleared before anything else, so a second callback for the same load sees
        // null and is dropped.
        MediationRequest localLoader = loader;
        loader = null;
        if (localLoader == null) {
            // A load with no pending request has no one to receive it, for example after an error
            // or an earlier load, so the SDK ad is freed at once.
            try {
                ad.destroy();
            } catch (Throwable ignored) {
            }
            return;
        }

        boolean biddingMode = localLoader instanceof BidRequest;
        // A bidding request (an instance of BidRequest) needs a priced bid. Without a price, the ad is
        // destroyed and the request fails with code 10.
        if (biddingMode) {
            AdBid bid = ad.getBid();
            Double price = bid != null ? bid.getPrice() : null;
            if (price == null) {
                try {
                    ad.destroy();
                } catch (Throwable e) {
                    com.velvovik.internal.services.Logger.log(Log.WARN, localLoader, "Destroy ad failed " + Log.getStackTraceString(e));
                }
                localLoader.onError(new MediationError(10, "Not bidding placement"));
                return;
            }
            bidResponse = "Not used";
            this.bid = ad.getBid();
            // The price is stored on the loader here and copied onto the wrapped content below, so
            // both carry it. For example, a bid priced 1.25 gives cpm 1.25 on each.
            revenuePrecision = 1;
            cpm = price;
        }

        com.velvovik.mediation.core.MediationAd content = createAd(ad);
        // The creative id is kept on both the loader and the wrapped content.
        String crid = creativeId = ad.getCreativeId();
        MediationAdBase contentBase = (MediationAdBase) content;
        contentBase.creativeId = crid;

        if (biddingMode) {
            // In bidding mode the ad is held until notifyWin() reports a win. Otherwise it is delivered at
            // once.
            loadedAd = content;
            // The loader itself, not the content, is reported to the request, so the auction sees
            // the loader's cpm.
            contentBase.revenuePrecision = revenuePrecision;
            contentBase.cpm = cpm;
            ((com.velvovik.internal.content.nativead.NativeAdLoader2) localLoader).onContentLoaded(this, null);
        } else {
            // Each subclass decides how the content reaches its kind of request.
            deliverAd(localLoader, content);
        }
    }

    @Override
    public final void notifyWin(com.velvovik.internal.content.nativead.NativeAdLoader2 requester, double price, int winnerNetworkId) {
        // Both checks fail the win with code 0: one when no priced bid was kept, the other when
        // the held ad is missing, for example after destroy.
        AdBid adBid = bid;
        if (adBid == null) {
            requester.onError(new MediationError(0, "Bid client is null"));
            return;
        }

        com.velvovik.mediation.core.MediationAd ad = loadedAd;
        if (ad == null) {
            requester.onError(new MediationError(0, "Bid Ad is null"));
            return;
        }

        // The SDK bid hears of the win, with the winner's name, before the ad goes to the
        // requester.
        adBid.notifyWin(price, getNetworkName(winnerNetworkId));
        deliverAd(requester, ad);
    }

    @Override
    public void notifyLoss(double price, int reason, int winnerNetworkId) {
        AdBid adBid = bid;
        if (adBid == null) {
            Log.e("CAS.AI", "Bigo Bid client is null");
            return;
        }

        int bidResult;
        // Reason 100 passes through unchanged, reasons 101 to 103 all send 101, and any other
        // reason sends 1.
        switch (reason) {
            case 100:
                bidResult = 100;
                break;
            case 101:
            case 103:
            case 102:
                bidResult = 101;
                break;

            default:
                bidResult = 1;
                break;
        }
        adBid.notifyLoss(price, getNetworkName(winnerNetworkId), bidResult);
    }

    @Override
    public final void destroy() {
        super.destroy();
        // Dropping the bid and the held ad makes a later notifyWin() fail instead of delivering.
        bid = null;
        // The held ad belongs to this loader until delivery, so it is freed here.
        if (loadedAd != null) loadedAd.destroy();
        loadedAd = null;
    }

    public abstract com.velvovik.mediation.core.MediationAd createAd(Ad ad);

    public abstract void deliverAd(MediationRequest request, com.velvovik.mediation.core.MediationAd ad);

    @Override
    public final void onError(AdError error) {
        // An error reaches the request only while one is pending. The field is cleared either way,
        // so later SDK callbacks are ignored.
        MediationRequest request = loader;
        if (request != null) {
            MediationError mediationError = t1.bigoError(error);
            request.onError(mediationError);
        }
        loader = null;
    }

    /**
     * Maps a network id to the name sent with win and loss notices. Id 32 yields null, and other
     * unlisted ids fall back to t1.network().
     */
    public static String getNetworkName(int networkId) {
        switch (networkId) {
            case 1:
                return "Liftoff";
            case 5:
                return "Applovin";
            case 14:
                return "ironSource";
            case 32:
                return null;
            default:
                return t1.network(networkId).name;
        }
    }
}
