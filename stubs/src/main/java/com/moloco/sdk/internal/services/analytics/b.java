// Stand-in for a Moloco SDK internal class: empty members of the signatures this project calls.
package com.moloco.sdk.internal.services.analytics;

import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.j;

public class b {
    public b(j transportClient, com.moloco.sdk.internal.services.events.c eventsTracker, com.moloco.sdk.internal.services.events.e eventsQueue) {
    }
}
