package com.velvovik.internal.content;

import com.velvovik.internal.content.nativead.NativeAdLoader2;
import com.velvovik.internal.main.MainAdAdapter;
import com.velvovik.internal.main.MainMediation;
import com.velvovik.internal.main.MediationRegistry;
import com.velvovik.internal.mediation.NetworkInfo;
import com.velvovik.internal.mediation.UnitInfo;
import com.velvovik.internal.services.AnalyticsEvent;
import com.velvovik.internal.content.screen.ScreenAd;
import com.velvovik.mediation.core.AdExtras;
import com.velvovik.mediation.core.MediationAd;
import com.velvovik.sdk.base.TaskDispatcher;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.t1;

/**
 * One loaded ad of an ad instance, from load to close. Its flags make each show event count once:
 * 1 impression event sent, 2 impression accepted, 4 reward granted, 8 click reported,
 * 16 shown signal seen, 32 shown registered.
 */
public final class AdSession {
    public final MediationAd ad;
    public final String casId;
    public final int adType;
    public final int loadMode;
    /**
     * The unit that loaded the ad.
     */
    public final UnitInfo unit;
    /**
     * The network that served the ad.
     */
    public final NetworkInfo network;
    public final MediationRegistry registry;
    public int flags;

    public AdSession(MediationAd ad, NativeAdLoader2 loader, int loadMode) {
        this.ad = ad;
        this.casId = loader.casId;
        this.adType = loader.adType;
        this.loadMode = loadMode;
        // The unit that served the ad: a unit of the ad's load (e.g. a waterfall unit of the Main
        // load) names itself in the extras that it gave the ad.
        AdExtras extras = ad.getExtras();
        UnitInfo unit = extras instanceof ContentExtras ? ((ContentExtras) extras).unit : null;
        this.unit = unit != null ? unit : loader.unitInfo;
        this.network = t1.network(ad.getNetworkId());
        MainAdAdapter mainAdapter = MainMediation.getMainAdapter(loader.casId);
        this.registry = mainAdapter != null ? mainAdapter.registry : null;
    }

    /**
     * Sets the flag and tells whether it was set before.
     */
    public synchronized boolean testFlag(int flag) {
        boolean set = (flags & flag) == flag;
        flags |= flag;
        return set;
    }

    /**
     * Accepts the impression of this session's ad once; false for a repeat or another ad.
     */
    public boolean acceptImpression(MediationAd ad, BaseContentAd owner) {
        return ad == this.ad && !testFlag(2);
    }

    /**
     * Sends the impression event once, with the billing notice of a won server bid
     * (NetworkBid.notifyWin).
     */
    public void sendImpressionEvent(MediationAd ad, BaseContentAd owner) {
        if (testFlag(1)) return;
        AdExtras extras = ad.getExtras();
        Object bill = extras instanceof ExtrasBundle ? ((ExtrasBundle) extras).getParameter("cas_bid_bill") : null;
        if (bill instanceof Runnable) ((Runnable) bill).run();
        if (registry == null) return;
        AnalyticsEvent event = registry.events.create(2);
        if (event != null) {
            event.setSession(this, null);
            TaskDispatcher.runInBackground(event);
        }
    }

    /**
     * Registers that this session's ad is on screen, once. Also marks the shown signal, so the
     * delayed fallback of ScreenAd.onAdShown is skipped.
     */
    public boolean registerImpression(MediationAd ad, ScreenAd owner) {
        synchronized (this) {
            if ((flags & 32) == 32) return false;
            flags |= 48;
        }
        return true;
    }
}
