// Stand-in for the Google Mobile Ads SDK: only the members this project calls.
package com.google.android.gms.ads.mediation;

import android.os.Bundle;

/**
 * What a custom mediation adapter gets with a load: the request's network extras bundle for the
 * adapter's class.
 */
public class MediationAdConfiguration {
    private final Bundle mediationExtras;

    public MediationAdConfiguration(Bundle mediationExtras) {
        this.mediationExtras = mediationExtras;
    }

    public Bundle getMediationExtras() {
        return mediationExtras;
    }
}
