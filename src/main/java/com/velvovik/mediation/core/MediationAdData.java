package com.velvovik.mediation.core;

/**
 * Revenue and impression data of an ad loaded through AppLovin MAX: the MAX unit and format, and
 * the price the ad was loaded for (USD CPM) with its precision.
 */
public class MediationAdData {
    public final String unitId;
    public final String format;
    public final double cpm;
    /**
     * 1 precise or bid, 2 floor, 3 estimated, 0 invalid.
     */
    public final int revenuePrecision;

    public MediationAdData(String unitId, String format, double cpm, int revenuePrecision) {
        this.unitId = unitId;
        this.format = format;
        this.cpm = cpm;
        this.revenuePrecision = revenuePrecision;
    }
}
