// Stand-in for a Google Mobile Ads SDK internal class: the SDK's flag store, without remote flags.
package com.google.android.gms.ads.internal.client;

public class zzba {
    private static final zzba instance = new zzba();

    public static zzba zzc() {
        return instance;
    }

    /**
     * No remote flags are served here, so each flag is off.
     */
    public Object a(Object flag) {
        return Boolean.FALSE;
    }
}
