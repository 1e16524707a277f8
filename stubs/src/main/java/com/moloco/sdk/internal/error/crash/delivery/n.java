// Stand-in for a Moloco SDK internal class: empty members of the signatures this project calls.
package com.moloco.sdk.internal.error.crash.delivery;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function2;

public class n {
    public n(com.moloco.sdk.internal.error.crash.data.b dataStore, Object reportUploader, Function0<?> storageState, Function0<?> isNetworkAvailable,
            Function0<?> resultFactory, Function2<?, ?, ?> recordOutcome) {
    }
}
