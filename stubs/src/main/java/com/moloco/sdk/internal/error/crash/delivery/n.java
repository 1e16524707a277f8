// Stand-in for a Moloco SDK internal class: empty members of the signatures this project calls.
package com.moloco.sdk.internal.error.crash.delivery;

import kotlin.jvm.functions.Function0;

public class n {
    public n(com.moloco.sdk.internal.error.crash.data.b dataStore, Object reportUploader, Function0<?> storageState, Object isNetworkAvailable,
            Function0<?> resultFactory, Object recordOutcome) {
    }
}
