package com.velvovik.mediation.core;

import com.velvovik.internal.bidding.BidBannerAd;

import org.json.JSONException;

/**
 * An adapter whose network bids on the client (in its own SDK): it fetches a bid for a bidding
 * unit, which then loads through the request as a BiddingAd.
 */
public interface RtbAdapter {
    boolean isClientRtbDisabled();

    AdLoadHandler fetchAdBid(BidBannerAd request) throws JSONException;
}
