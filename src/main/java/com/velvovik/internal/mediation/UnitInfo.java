package com.velvovik.internal.mediation;

import com.velvovik.internal.bidding.BidBase;
import com.velvovik.internal.content.ExtrasBundle;

/**
 * One mediation unit: a network and the unit's label ("Core...", "Bid...", "Direct", ...). Its extras
 * are the unit's parameters.
 */
public class UnitInfo extends ExtrasBundle {
    public final NetworkInfo network;
    public final String source;
    /**
     * The bidder of a "Bid" unit, kept across the loads of its manager (see MediationFlow).
     */
    public BidBase bidder;

    /**
     * defaults: bit mask of the arguments left at their default (not used).
     */
    public UnitInfo(NetworkInfo network, String source, int defaults) {
        this.network = network;
        this.source = source;
    }
}
