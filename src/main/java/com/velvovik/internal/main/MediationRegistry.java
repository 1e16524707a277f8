package com.velvovik.internal.main;

import com.velvovik.internal.AdFormats;
import com.velvovik.internal.mediation.UnitInfo;
import com.velvovik.internal.services.AnalyticsEvent;

import java.util.ArrayList;

/**
 * State of one manager's mediation: its configuration, the units selected per format and the
 * analytics events of the manager.
 */
public class MediationRegistry {
    /**
     * Creates the analytics events of one manager.
     */
    public static final class Events {
        public final String casId;

        public Events(String casId) {
            this.casId = casId;
        }

        /**
         * A new event, or null when analytics is off.
         */
        public AnalyticsEvent create(int code) {
            return Analytics.createEvent(code, casId);
        }
    }

    public final Object lock = new Object();
    /**
     * Per format index: the units to load from, built on first use; null until then.
     */
    public final ArrayList[] loaders = new ArrayList[7];
    public MediationConfig config;
    public final Events events;

    public MediationRegistry(String casId) {
        events = new Events(casId);
    }

    /**
     * Drops a unit that cannot serve the format.
     */
    public void remove(int adType, UnitInfo unit) {
        synchronized (lock) {
            ArrayList list = loaders[AdFormats.indexOf(adType)];
            if (list != null) list.remove(unit);
        }
    }
}
