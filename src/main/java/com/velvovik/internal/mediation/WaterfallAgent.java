package com.velvovik.internal.mediation;

import com.velvovik.internal.content.nativead.NativeAdLoader2;

/**
 * One waterfall unit of a flow: its result goes to the flow, not to a bidding round.
 */
public final class WaterfallAgent extends MediationAgent {
    public final MediationFlow flow;

    public WaterfallAgent(UnitInfo unit, NativeAdLoader2 loader, MediationFlow flow) {
        super(unit, loader);
        this.flow = flow;
    }

    @Override
    public void notifyGroup(boolean available) {
        flow.onUnitResult(this);
    }
}
