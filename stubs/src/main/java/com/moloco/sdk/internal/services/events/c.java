// Stand-in for a Moloco SDK internal class: empty members of the signatures this project calls.
package com.moloco.sdk.internal.services.events;

import com.moloco.sdk.internal.services.g;
import com.moloco.sdk.internal.services.m;
import com.moloco.sdk.internal.services.q;
import com.moloco.sdk.internal.services.s;

public class c {
    public c(s storageService, com.moloco.sdk.internal.services.c persistentHttpRequester, q deviceStateService, g deviceInfoService,
            com.moloco.sdk.internal.services.usertracker.c userTracker, m eventSink, com.moloco.sdk.internal.services.proto.a sessionData, e queue) {
    }
}
