/*
 * Provides the shared state of a bidding ad agent on top of MediationAgent. It answers BiddingAd
 * calls by forwarding the unit id and bid response to the loader. The listener is held only
 * through a weak reference, and expiry and exposure as an ad follow isActive. Subclasses supply
 * requestBid. failBid is the common exit when a bid response is rejected: it logs a message for
 * the reason code, sends a loss notice and then reports the load failure to the loader.
 */
package com.velvovik.internal.bidding;

import android.util.Log;

import com.velvovik.internal.content.nativead.NativeAdLoader2;
import com.velvovik.internal.mediation.WeakReferenceHolder;
import com.velvovik.internal.mediation.MediationAgent;
import com.velvovik.internal.mediation.UnitInfo;
import com.velvovik.internal.services.Logger;
import com.velvovik.mediation.api.MediationAdListener;
import com.velvovik.mediation.core.AdExtras;
import com.velvovik.mediation.core.BiddingAd;
import com.velvovik.mediation.core.MediationAd;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import unnamed.MediationError;

public abstract class BidBase extends MediationAgent implements BiddingAd {

    /**
     * The ad listener is held weakly, so this bid does not keep it alive.
     */
    public final WeakReferenceHolder adRef = new WeakReferenceHolder(null, 2);

    /**
     * Starts at 33, the same value failBid passes to notifyLoss as the winning marketplace.
     */
    public int winnerCode = 33;

    public AdExtras extras;

    public long expireTime;

    public double bidPrice;

    public BidBase(UnitInfo unit, NativeAdLoader2 loader) {
        super(unit, loader);
    }

    @Override
    public final int getPenaltySeconds() {
        // Read from the network settings, with 0 when bid_penalty_sec is absent.
        return unit.network.getSettings().getInt(0, "bid_penalty_sec");
    }

    @Override
    public final MediationAdListener getListener() {
        Reference ref = (WeakReference) adRef.reference;
        // This returns null once the listener has been collected or was never set.
        return (MediationAdListener) (ref != null ? ref.get() : null);
    }

    @Override
    public final void setListener(MediationAdListener listener) {
        // A new WeakReference replaces the old one on each call, so passing null makes getListener
        // return null.
        adRef.reference = new WeakReference<>(listener);
    }

    @Override
    public final String getUnitId() {
        return loader.unitId;
    }

    @Override
    public final void setUnitId(String unitId) {
        loader.unitId = unitId;
    }

    @Override
    public final void setExtras(AdExtras extras) {
        this.extras = extras;
    }

    @Override
    public final AdExtras getExtras() {
        return extras;
    }

    @Override
    public final String getBidResponse() {
        return loader.responseBody;
    }

    /**
     * Reason codes 9, 10, 7 and 3 get fixed messages, and any other code is echoed in a generic
     * one, e.g. 5 gives "Invalid bid with reason 5". The same code is sent as the loss reason.
     */
    public final void failBid(int reason) {
        String errorMsg;
        switch (reason) {
            case 9:
                errorMsg = "Missing bid price";
                break;
            case 10:
                errorMsg = "Missing minimum data, or invalid currency";
                break;
            case 7:
                errorMsg = "Missing ad markup";
                break;
            case 3:
                errorMsg = "Invalid Bid response";
                break;
            default:
                errorMsg = "Invalid bid with reason " + reason;
        }
        Logger.log(Log.DEBUG, this, "Failed: " + errorMsg);
        status = 2;
        // The loss is reported at price 0.0 before the load failure, so a loss notice can still
        // use bid data that a subclass clears inside notifyLoss.
        notifyLoss(0.0, reason, 33);
        onAdFailedToLoad(loader, new MediationError(0, errorMsg));
    }

    public abstract void requestBid(NativeAdLoader2 request, String roundId, double bidFloor);

    @Override
    public String getCreativeId() {
        // A local copy keeps the null check and the call on the same reference.
        MediationAd ad = loadedAd;
        if (ad != null) {
            return ad.getCreativeId();
        }
        return null;
    }

    @Override
    public boolean isExpired() {
        // Anything not active counts as expired here, so a subclass that overrides isActive
        // changes this too.
        return !isActive();
    }

    @Override
    final public MediationAd asAd() {
        // Returns this only while the bid is active, so callers never receive an inactive bid as
        // an ad.
        if (isActive()) return this;
        return null;
    }

    @Override
    public void setNotice(String configName) {
        MediationAd ad = loadedAd;
        if (ad != null) ad.setNotice(configName);
    }
}
