// Stand-in for a Google Mobile Ads SDK internal class: the SDK's shared random source.
package com.google.android.gms.ads.internal.client;

import java.util.Random;

public class zzay {
    private static final Random random = new Random();

    public static Random zzh() {
        return random;
    }
}
