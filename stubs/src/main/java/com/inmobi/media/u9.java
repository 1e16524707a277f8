// Stand-in for an InMobi SDK internal class: empty members of the signatures this project calls.
package com.inmobi.media;

import android.view.ViewGroup;

public class u9 {
    public static void a(u9 owner, ViewGroup parent, gn0 value) {
    }
}
