// Stand-in for a Moloco SDK internal class: empty members of the signatures this project calls.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media;

import com.moloco.sdk.internal.error.crash.anr.g;

public class j {
    public j(k mediaConfig, Object diagnosticsMonitor, Object helper, g checker) {
    }
}
