package com.velvovik.internal.mediation;

import com.velvovik.mediation.LogTagProvider;

/**
 * A group of agents that bid together in one round.
 */
public interface AgentGroup extends LogTagProvider {
    MediationAgent getBidder(int index);

    int getBidderCount();

    /**
     * Every agent gets a loss notice against the winner.
     */
    void notifyAllLoss(MediationAgent winner);

    /**
     * Works out the clearing price of the performer against the peer and the other rivals.
     */
    void resolveWinner(MediationAgent performer, MediationAgent peer);

    /**
     * An agent finished its bid, with or without an ad.
     */
    void onBidComplete(MediationAgent performer, boolean available);
}
