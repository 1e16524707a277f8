// Stand-in for a Moloco SDK internal class: empty members of the signatures this project calls.
package com.moloco.sdk.internal.error.crash;

import com.moloco.sdk.internal.error.crash.delivery.DeliveryOutcome;

public class c {
    public c(com.moloco.sdk.acm.recorder.c recorder) {
    }

    public void recordReportOutcome(DeliveryOutcome outcome, String reportId) {
    }
}
