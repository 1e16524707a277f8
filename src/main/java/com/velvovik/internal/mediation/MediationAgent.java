package com.velvovik.internal.mediation;

import com.velvovik.internal.content.nativead.NativeAdLoader2;
import com.velvovik.mediation.api.AdLoadCallback;
import com.velvovik.mediation.core.AdLoadHandler;
import com.velvovik.mediation.core.MediationAd;

import java.lang.ref.WeakReference;

import unnamed.MediationError;

/**
 * One bidder of a mediation unit. It runs its request with itself as the load callback, keeps the
 * result and tells its group when the bid is complete.
 */
public abstract class MediationAgent implements AdLoadCallback {
    /**
     * Link of an agent to the group it bids in.
     */
    public static final class Session {
        public WeakReference<AgentGroup> groupRef;
    }

    /**
     * Price of the agent's last result.
     */
    public static final class Info {
        public double cpm;
    }

    public final UnitInfo unit;
    public final NativeAdLoader2 loader;
    public final Session session = new Session();
    public final Info info = new Info();
    /**
     * 0 idle, 1 loaded, 2 failed, 10 loading (or won and loading its content), 11 won and retained.
     */
    public int status;
    public MediationAd loadedAd;
    public MediationError error;
    public boolean destroyed;
    public long disabledUntil;

    public MediationAgent(UnitInfo unit, NativeAdLoader2 loader) {
        this.unit = unit;
        this.loader = loader;
    }

    @Override
    public String getLogTag() {
        return unit.source + " > " + unit.network.name;
    }

    public int getNetworkId() {
        return unit.network.networkId;
    }

    public void setNetworkId(int networkId) {
    }

    /**
     * The bid price, kept on the request.
     */
    public double getCpm() {
        return loader.bidPrice;
    }

    public void setCpm(double cpm) {
        loader.bidPrice = cpm;
    }

    public void setRevenuePrecision(int precision) {
    }

    public void setCreativeId(String creativeId) {
    }

    /**
     * Seconds for which the agent is disabled after a failed bid.
     */
    public int getPenaltySeconds() {
        return 0;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public void destroy() {
        destroyed = true;
        clearBid();
    }

    public boolean isActive() {
        return loadedAd != null && !destroyed;
    }

    public boolean isDisabled() {
        return destroyed || disabledUntil > System.currentTimeMillis();
    }

    /**
     * The loaded ad when it can still be shown.
     */
    public MediationAd getReadyContent() {
        MediationAd ad = loadedAd;
        return ad != null && !ad.isExpired() ? ad : null;
    }

    /**
     * The result handed out as an ad.
     */
    public MediationAd asAd() {
        return loadedAd;
    }

    /**
     * Drops the bid; an ad that the bid still holds (not handed over by a win) is destroyed.
     */
    public void clearBid() {
        MediationAd ad = loadedAd;
        loadedAd = null;
        info.cpm = 0.0;
        if (ad != null) ad.destroy();
    }

    /**
     * Records a failure; with notify the group learns that this bid is complete.
     */
    public void reportFailure(MediationError error, boolean notify) {
        this.error = error;
        status = 2;
        if (notify) notifyGroup(false);
    }

    public void notifyGroup(boolean available) {
        WeakReference<AgentGroup> ref = session.groupRef;
        AgentGroup group = ref != null ? ref.get() : null;
        if (group != null) group.onBidComplete(this, available);
    }

    @Override
    public void onAdLoaded(NativeAdLoader2 loader, MediationAd ad) {
        loadedAd = ad;
        error = null;
        status = 1;
        info.cpm = this.loader.bidPrice;
        notifyGroup(true);
    }

    @Override
    public void onAdFailedToLoad(NativeAdLoader2 loader, MediationError error) {
        loadedAd = null;
        int penalty = getPenaltySeconds();
        if (penalty > 0) disabledUntil = System.currentTimeMillis() + penalty * 1000L;
        reportFailure(error, true);
    }

    @Override
    public void onAdLoadStarted(NativeAdLoader2 loader, AdLoadHandler handler) {
    }
}
