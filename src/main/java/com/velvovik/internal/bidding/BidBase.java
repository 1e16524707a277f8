package com.velvovik.internal.bidding;

import com.velvovik.internal.content.BidExtras;
import com.velvovik.internal.content.nativead.NativeAdLoader2;
import com.velvovik.internal.mediation.AdRefHolder;
import com.velvovik.internal.mediation.MediationBid;
import com.velvovik.internal.mediation.MediationContext;
import com.velvovik.internal.services.Logger;
import com.velvovik.mediation.api.AdHandle;
import com.velvovik.mediation.core.AdExtras;
import com.velvovik.mediation.core.AdResponse;
import com.velvovik.mediation.core.MediationAd;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import unnamed.MediationError;

public abstract class BidBase extends MediationBid implements AdResponse {

    /**
     * The ad handle is held weakly, so this bid does not keep it alive.
     */
    public final AdRefHolder adRef = new AdRefHolder(null, 2);

    public int winnerCode = 33;

    public BidExtras extras;

    public long expireTime;

    public double bidPrice;

    public BidBase(MediationContext context, NativeAdLoader2 loader) {
        super(context, loader);
    }

    @Override
    public final int getPenaltySeconds() {
        return sdkContext.services.getRemoteConfig().getInt(0, "bid_penalty_sec");
    }

    @Override
    public final AdHandle getAdHandle() {
        Reference ref = (WeakReference) adRef.ref;
        // This returns null once the handle has been collected or was never set.
        return (AdHandle) (ref != null ? ref.get() : null);
    }

    @Override
    public final void setAdHandle(AdHandle handle) {
        WeakReference reference = new WeakReference<>(handle);
        adRef.ref = reference;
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
    public final void setExtras(BidExtras extras) {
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
     * Reasons 9, 10, 7 and 3 have fixed messages, and any other reason is shown as a number. The
     * status is set and a loss notice with the same reason is sent before the load is failed.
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
        Logger.log(3, this, "Failed: " + errorMsg);
        status = 2;
        notifyLoss(0.0, reason, 33);
        MediationError error = new MediationError(0, errorMsg);
        failLoad(loader, error);
    }

    public abstract void requestBid(NativeAdLoader2 loader, String readySignals, double bidFloor);

    @Override
    public String getCreativeId() {
        MediationAd ad = currentAd;
        if (ad != null) {
            return ad.getCreativeId();
        }
        return null;
    }

    @Override
    public boolean isExpired() {
        // By default a bid counts as expired exactly when it is not active.
        return !isActive();
    }

    @Override
    final public MediationAd asAd() {
        // The bid is handed out as an ad only while it is active.
        if (isActive()) return this;
        return null;
    }

    @Override
    public void setNotice(String configName) {
        MediationAd ad = currentAd;
        if (ad != null) ad.setNotice(configName);
    }
}
