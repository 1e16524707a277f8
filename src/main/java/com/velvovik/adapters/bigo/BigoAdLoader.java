package com.velvovik.adapters.bigo;

import android.util.Log;

import com.velvovik.mediation.core.b;
import com.velvovik.mediation.core.c;
import com.velvovik.mediation.core.d;
import com.velvovik.mediation.core.e;
import com.velvovik.mediation.core.j;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.t1;

import sg.bigo.ads.api.Ad;
import sg.bigo.ads.api.AdBid;
import sg.bigo.ads.api.AdError;
import sg.bigo.ads.api.AdLoadListener;

import unnamed.MediationError;

/**
 * Shared load and bidding flow for the Bigo loaders. loader holds the pending request and is
 * cleared once a load result arrives, so each request gets at most one answer.
 */
public abstract class BigoAdLoader extends b implements c, AdLoadListener, e {

    public AdBid bid;
    public String bidResponse;

    public com.velvovik.mediation.core.a loadedAd;

    public j loader;

    @Override
    public final String getBidResponse() {
        return this.bidResponse;
    }

    @Override
    public final boolean isExpired() {
        return c_3 || loadedAd == null || loadedAd.isExpired();
    }

    @Override
    public final void onAdLoaded(Ad ad) {
        j localLoader = loader;
        // loader is cleared before handling, so a repeated callback finds null and only destroys
        // its ad.
        loader = null;
        if (localLoader == null) {
            // The request has already been answered. The late ad is released, and any failure from
            // destroy is ignored.
            try {
                ad.destroy();
            } catch (Throwable ignored) {
            }
            return;
        }

        boolean biddingMode = localLoader instanceof d;
        // A bidding request (an instance of d) needs a priced bid. Without a price, the ad is
        // destroyed and the request fails with code 10.
        if (biddingMode) {
            AdBid bid = ad.getBid();
            Double priceInfo = bid != null ? bid.getPrice() : null;
            if (priceInfo == null) {
                try {
                    ad.destroy();
                } catch (Throwable e) {
                    com.velvovik.internal.services.m.s(5, localLoader, "Destroy ad failed " + Log.getStackTraceString(e));
                }
                ((com.velvovik.internal.content.nativead.d) localLoader).M(new MediationError(10, "Not bidding placement"));
                return;
            }
            bidResponse = "Not used";
            this.bid = ad.getBid();
            // The price is kept on the loader and copied onto the created ad below.
            h = 1;
            g_2 = priceInfo;
        }

        com.velvovik.mediation.core.a content = createAd(ad);
        String creativeId = f_2 = ad.getCreativeId();
        b contentBase = (b) content;
        contentBase.f_2 = creativeId;

        if (biddingMode) {
            // In bidding mode the ad is held until R() reports a win. Otherwise it is delivered at
            // once.
            loadedAd = content;
            contentBase.h = h;
            contentBase.g_2 = g_2;
            ((com.velvovik.internal.bidding.e) localLoader).l0(this, null);
        } else {
            deliverAd(localLoader, content);
        }
    }

    /**
     * Called on a win. It reports the winning price to Bigo and then delivers the held ad. If the
     * bid or the ad is gone, for example after destroy(), the requester fails instead.
     */
    @Override
    public final void R(com.velvovik.internal.content.nativead.d requester, double price, int networkIdFrom) {
        AdBid client = bid;
        if (client == null) {
            requester.M(new MediationError(0, "Bid client is null"));
            return;
        }

        com.velvovik.mediation.core.a ad = loadedAd;
        if (ad == null) {
            requester.M(new MediationError(0, "Bid Ad is null"));
            return;
        }

        client.notifyWin(price, getNetworkName(networkIdFrom));
        deliverAd(requester, ad);
    }

    /**
     * Reports a loss to Bigo. Code 100 passes through, codes 101 to 103 all become 101, and any
     * other code becomes 1.
     */
    @Override
    public void v(double price, int lossOrReceived, int competitorNetworkId) {
        AdBid client = bid;
        if (client == null) {
            Log.e("CAS.AI", "Bigo Bid client is null");
            return;
        }

        int bidResult;
        switch (lossOrReceived) {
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
        client.notifyLoss(price, getNetworkName(competitorNetworkId), bidResult);
    }

    @Override
    public final void destroy() {
        super.destroy();
        // Dropping the bid and the held ad makes a later R() fail instead of delivering.
        bid = null;
        loadedAd = null;
    }

    public abstract com.velvovik.mediation.core.a createAd(Ad ad);

    public abstract void deliverAd(j request, com.velvovik.mediation.core.a ad);

    @Override
    public final void onError(AdError error) {
        // An error that arrives after the request was answered is dropped.
        j listener = loader;
        if (listener != null) {
            MediationError promoError = t1.z(error);
            ((com.velvovik.internal.content.nativead.d) listener).M(promoError);
        }
        loader = null;
    }

    /**
     * Maps a network id to the name sent with win and loss notices. Id 32 yields null, and other
     * unlisted ids fall back to t1.B().
     */
    public static String getNetworkName(int networkFrom) {
        switch (networkFrom) {
            case 1:
                return "Liftoff";
            case 5:
                return "Applovin";
            case 14:
                return "ironSource";
            case 32:
                return null;
            default:
                return t1.B(networkFrom).c;
        }
    }
}
