// Stand-in for a Google Mobile Ads SDK internal class: empty members of the signatures this project calls.
package com.google.android.gms.ads.internal.client;

public class zzc {
    public String zza;
}
