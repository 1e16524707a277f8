// Stand-in for a Moloco SDK internal class: empty members of the signatures this project calls.
package com.moloco.sdk.internal.services;

public class SingleObserverBackgroundThenForegroundAnalyticsListener {
    public SingleObserverBackgroundThenForegroundAnalyticsListener(com.moloco.sdk.internal.services.analytics.b store, h sessionTracker) {
    }
}
