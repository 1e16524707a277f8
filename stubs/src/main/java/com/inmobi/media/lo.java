// Stand-in for an InMobi SDK internal class: empty members of the signatures this project calls.
package com.inmobi.media;

import android.content.Context;

public class lo {
    public static void a(lo owner, m3 value, Context context) {
    }
}
