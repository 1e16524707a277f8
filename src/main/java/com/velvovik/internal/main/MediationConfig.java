package com.velvovik.internal.main;

import com.velvovik.internal.mediation.UnitInfo;

/**
 * Remote configuration of one manager: its units and their prices per format.
 */
public class MediationConfig {
    public String casId;
    /**
     * All units of the manager.
     */
    public UnitInfo[] units = new UnitInfo[0];
    /**
     * Per format index, per unit (same order as units): the unit's price, or 0 when the unit does
     * not serve the format.
     */
    public float[][] predefinedPrices = new float[7][];
    /**
     * Per format index: the unit configured for the format, or null.
     */
    public UnitInfo[] formatUnits = new UnitInfo[7];
    /**
     * Minimum seconds between interstitials, 0 when not set.
     */
    public int interstitialInterval;
}
