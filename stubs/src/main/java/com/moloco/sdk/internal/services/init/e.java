// Stand-in for a Moloco SDK internal class: empty members of the signatures this project calls.
package com.moloco.sdk.internal.services.init;

import com.moloco.sdk.internal.services.m;
import com.moloco.sdk.internal.services.s;

public class e {
    public e(com.moloco.sdk.internal.services.q deviceStateService, s storageService, com.moloco.sdk.internal.services.usertracker.c userTracker, Object networkClient, m eventSink) {
    }
}
