// Stand-in for a Moloco SDK internal class: empty members of the signatures this project calls.
package com.moloco.sdk.internal.error.crash.data;

import kotlin.jvm.functions.Function0;

public class b {
    public b(Object localStore, Function0<?> resultFactory) {
    }
}
