package com.velvovik.internal.services;

import android.util.Log;

import com.velvovik.internal.AdFormats;
import com.velvovik.internal.JsonBuilder;
import com.velvovik.internal.content.AdSession;
import com.velvovik.internal.content.nativead.NativeAdLoader2;
import com.velvovik.mediation.core.MediationAd;

/**
 * One analytics event of a manager: the event code and a JSON body. The ad, request or session
 * data are attached before it runs; running it reports the event.
 */
public class AnalyticsEvent implements Runnable {
    public final int code;
    public final String casId;
    public final JsonBuilder json = new JsonBuilder();

    public AnalyticsEvent(int code, String casId) {
        this.code = code;
        this.casId = casId;
        json.key("event");
        json.value(code);
    }

    public void setAdType(int adType) {
        json.key("format");
        json.value(AdFormats.getName(adType));
    }

    /**
     * Adds the shown ad of the session: format, network, unit id and CPM.
     */
    public void setSession(AdSession session, Object extra) {
        setAdType(session.adType);
        MediationAd ad = session.ad;
        json.key("network");
        json.value(session.network != null ? session.network.name : null);
        json.key("unit_id");
        json.value(ad.getUnitId());
        json.key("cpm");
        json.value(ad.getCpm());
    }

    /**
     * Adds the request: format, unit label and unit id.
     */
    public void attach(NativeAdLoader2 loader) {
        setAdType(loader.adType);
        json.key("source");
        json.value(loader.getUnitName());
        json.key("unit_id");
        json.value(loader.unitId);
    }

    @Override
    public void run() {
        Logger.log(Log.VERBOSE, null, "Event [" + casId + "]: " + json);
    }
}
