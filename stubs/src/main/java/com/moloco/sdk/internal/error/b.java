// Stand-in for a Moloco SDK internal class: empty members of the signatures this project calls.
package com.moloco.sdk.internal.error;

public class b {
    public b(com.moloco.sdk.internal.services.config.a configService, Object reportSender) {
    }
}
