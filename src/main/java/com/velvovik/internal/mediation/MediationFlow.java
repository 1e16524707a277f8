package com.velvovik.internal.mediation;

import com.velvovik.internal.bidding.BiddingRound;
import com.velvovik.internal.content.nativead.NativeAdLoader2;
import com.velvovik.mediation.LogTagProvider;

/**
 * One mediation load: the bidding rounds and the waterfall that run for a request. A round runs
 * only at the flow's current priority and reports its prices to the flow.
 */
public class MediationFlow implements LogTagProvider {
    public NativeAdLoader2 loadParams;
    public int priority;
    /**
     * Best price known so far; the next bids must beat it.
     */
    public double floorPrice;
    public BiddingRound bidding;
    public final Waterfall waterfall = new Waterfall();

    @Override
    public String getLogTag() {
        NativeAdLoader2 params = loadParams;
        return params != null ? params.getLogTag() : "Mediation";
    }

    /**
     * An agent of the group changed its state.
     */
    public void onAgentUpdate(MediationAgent agent, AgentGroup group) {
    }

    public void reportPrice(double price) {
        if (price > floorPrice) floorPrice = price;
    }

    /**
     * The current stage is done; the flow moves on to its next stage.
     */
    public void continueFlow() {
    }
}
