// Stand-in for a Moloco SDK internal class: empty members of the signatures this project calls.
package com.moloco.sdk.internal.error.crash.delivery;

import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.k;

public class e {
    public e(k transportStorage, com.moloco.sdk.internal.error.crash.data.b dataStore) {
    }
}
