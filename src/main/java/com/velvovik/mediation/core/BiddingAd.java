package com.velvovik.mediation.core;

import com.velvovik.internal.content.nativead.NativeAdLoader2;

/**
 * A bid delivered as an ad. The content is loaded into another request once the bid wins.
 */
public interface BiddingAd extends MediationAd {
    /**
     * The bid payload for the request that loads the content.
     */
    String getBidResponse();

    /**
     * Won: load the content into target.
     */
    void notifyWin(NativeAdLoader2 target, double clearingPrice, int winnerNetworkId);

    /**
     * Lost (reasons as in OpenRTB, e.g. 2, 102, 103).
     */
    void notifyLoss(double price, int reason, int winnerNetworkId);
}
