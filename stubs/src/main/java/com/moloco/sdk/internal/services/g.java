// Stand-in for a Moloco SDK internal class: empty members of the signatures this project calls.
package com.moloco.sdk.internal.services;

import android.content.Context;

public class g {
    public g(Context context) {
    }
}
