package com.velvovik.internal.mediation;

/**
 * The waterfall units of a flow, in the order they are tried.
 */
public class Waterfall {
    public MediationAgent[] units = new MediationAgent[0];

    /**
     * The first unit that has content ready to show, or null.
     */
    public MediationAgent getTopUnit() {
        for (MediationAgent unit : units) {
            if (!unit.isDisabled() && unit.getReadyContent() != null) return unit;
        }
        return null;
    }
}
