// Stand-in for a Google Mobile Ads SDK internal class: empty members of the signatures this project calls.
package com.google.android.gms.ads.internal.client;

import java.util.Random;

public class zzay {
    public static Random zzh() {
        return null;
    }
}
