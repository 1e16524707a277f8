package com.velvovik.mediation.core;

import android.view.View;

import com.velvovik.internal.content.ViewabilityTracker;
import com.velvovik.mediation.api.MediationAdListener;

/**
 * Base of the ads that the network adapters load: holds the listener, the price and the unit
 * data.
 */
public abstract class MediationAdBase implements MediationAd {
    public MediationAdListener listener;
    public String unitId;
    public String creativeId;
    public double cpm;
    /**
     * 1 precise (bid), 2 floor, 3 estimated, 0 invalid. An ad that reports no price is estimated
     * until its request gives it the unit's price as a floor.
     */
    public int revenuePrecision = 3;
    public int networkId;
    public boolean expired;
    /**
     * 1 = report the revenue now.
     */
    public int state;
    /**
     * Network id of the winner that this ad lost to.
     */
    public int winnerNetworkId;
    public AdExtras extras;
    /**
     * Watches the ad's view for the impression; created once, with the first view.
     */
    public ViewabilityTracker viewabilityTracker;

    public MediationAdBase() {
        unitId = "";
        networkId = 33;
    }

    @Override
    public MediationAdListener getListener() {
        return listener;
    }

    @Override
    public void setListener(MediationAdListener listener) {
        this.listener = listener;
    }

    @Override
    public double getCpm() {
        return cpm;
    }

    @Override
    public void setCpm(double cpm) {
        this.cpm = cpm;
    }

    @Override
    public int getRevenuePrecision() {
        return revenuePrecision;
    }

    @Override
    public void setRevenuePrecision(int precision) {
        this.revenuePrecision = precision;
    }

    @Override
    public String getCreativeId() {
        return creativeId;
    }

    @Override
    public void setCreativeId(String creativeId) {
        this.creativeId = creativeId;
    }

    @Override
    public String getUnitId() {
        return unitId;
    }

    @Override
    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    @Override
    public int getNetworkId() {
        return networkId;
    }

    @Override
    public void setNetworkId(int networkId) {
        this.networkId = networkId;
    }

    @Override
    public AdExtras getExtras() {
        return extras;
    }

    @Override
    public void setExtras(AdExtras extras) {
        this.extras = extras;
    }

    @Override
    public boolean isExpired() {
        return expired;
    }

    /**
     * A destroyed ad counts as expired.
     */
    @Override
    public void destroy() {
        expired = true;
    }

    /**
     * The ad is seen on screen.
     */
    public void trackImpression(View view) {
        MediationAdListener listener = getListener();
        if (listener != null) listener.onAdImpression(this);
    }

    @Override
    public String getLogTag() {
        return getClass().getSimpleName();
    }

    /**
     * Takes over the price and identity of another ad that serves this one.
     */
    public void applyAd(MediationAd ad) {
        cpm = ad.getCpm();
        revenuePrecision = ad.getRevenuePrecision();
        creativeId = ad.getCreativeId();
        networkId = ad.getNetworkId();
    }
}
