// Stand-in for a Moloco SDK internal class: empty members of the signatures this project calls.
package com.moloco.sdk.internal.error.crash;

import android.content.Context;

import com.moloco.sdk.internal.error.crash.anr.e;
import com.moloco.sdk.internal.services.g;
import com.moloco.sdk.internal.services.m;
import com.moloco.sdk.internal.services.q;
import com.moloco.sdk.internal.services.s;

public class i {
    public i(Context context, Object resultStore, com.moloco.sdk.internal.error.crash.data.b dataStore, com.moloco.sdk.internal.error.crash.delivery.e delivery,
            com.moloco.sdk.internal.error.crash.delivery.n networkSender, com.moloco.sdk.internal.services.config.a settings, s storageService,
            q deviceStateService, g deviceInfoService, m eventSink, com.moloco.sdk.internal.services.usertracker.c userTracker, c recorder, e anrDetector) {
    }
}
