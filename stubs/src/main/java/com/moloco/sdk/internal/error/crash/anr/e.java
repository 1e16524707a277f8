// Stand-in for a Moloco SDK internal class: empty members of the signatures this project calls.
package com.moloco.sdk.internal.error.crash.anr;

import kotlin.jvm.functions.Function0;

public class e {
    public e(Object watcher, g checker, c collector, com.moloco.sdk.internal.error.crash.data.b dataStore, com.moloco.sdk.internal.error.crash.c recorder,
            Function0<?> resultFactory) {
    }
}
