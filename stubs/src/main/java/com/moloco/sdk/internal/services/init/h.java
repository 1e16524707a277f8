// Stand-in for a Moloco SDK internal class: empty members of the signatures this project calls.
package com.moloco.sdk.internal.services.init;

import android.content.SharedPreferences;

public class h {
    public h(SharedPreferences preferences, Object dispatcher) {
    }
}
