/*
 * Builds one JSON failure record when constructed, and writes it to the verbose log when run as a
 * Runnable. Both constructors first write the shared fields through put, then add their own: the
 * load variant adds network, load mode and flags, and the show variant adds the format name.
 */
package com.velvovik.internal.services;

import android.util.Log;

import com.velvovik.internal.AdFormats;
import com.velvovik.internal.JsonBuilder;
import com.velvovik.internal.mediation.UnitInfo;

import unnamed.MediationError;

/**
 * A tracking record of an unexpected failure: show error (reason 128) or a load failure that is
 * retried internally (reasons 4, 8, 16).
 */
public final class TrackingEvent implements Runnable {
    public final JsonBuilder json = new JsonBuilder();

    public TrackingEvent(int reason, String casId, MediationError error, UnitInfo unit,
                         String network, int loadMode, int flags) {
        put(reason, casId, unit, error);
        json.key("network");
        json.value(network);
        json.key("load_mode");
        json.value(loadMode);
        json.key("flags");
        json.value(flags);
    }

    public TrackingEvent(int reason, String casId, int adType, UnitInfo unit, MediationError error) {
        put(reason, casId, unit, error);
        json.key("format");
        // The ad type is written as its format name, not as its number.
        json.value(AdFormats.getName(adType));
    }

    /**
     * Writes the fields both records share. The error must not be null, and a null unit is written
     * as a null value.
     */
    private void put(int reason, String casId, UnitInfo unit, MediationError error) {
        json.key("reason");
        json.value(reason);
        json.key("cas_id");
        json.value(casId);
        json.key("unit");
        json.value(unit != null ? unit.source : null);
        json.key("error_code");
        json.value(error.code);
        json.key("error");
        json.value(error.getMessage());
    }

    @Override
    public void run() {
        Logger.log(Log.VERBOSE, null, "Track: " + json);
    }
}
