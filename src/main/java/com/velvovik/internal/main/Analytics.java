package com.velvovik.internal.main;

import com.velvovik.internal.services.AnalyticsEvent;

/**
 * Analytics events of the managers.
 */
public final class Analytics {
    private Analytics() {
    }

    /**
     * A new event of the manager's CAS ID.
     */
    public static AnalyticsEvent createEvent(int code, String casId) {
        return new AnalyticsEvent(code, casId);
    }
}
