// Stand-in for the Google Mobile Ads SDK (its mediation through a custom network's adapter).
package com.google.android.gms.ads;

import com.google.android.gms.ads.mediation.MediationAdLoadCallback;

import java.util.function.Consumer;
import java.util.function.Function;

/**
 * The load of one request through a custom mediation adapter: the adapter's loaded ad becomes the
 * request's ad (the function hands it on and gives the callback of its events); the adapter's
 * failure fails the load, with the adapter's error as the cause.
 */
public final class CustomEventLoad<A, C> implements MediationAdLoadCallback<A, C> {
    private final Function<A, C> loaded;
    private final Consumer<LoadAdError> failed;

    public CustomEventLoad(Function<A, C> loaded, Consumer<LoadAdError> failed) {
        this.loaded = loaded;
        this.failed = failed;
    }

    @Override
    public C onSuccess(A ad) {
        return loaded.apply(ad);
    }

    @Override
    public void onFailure(AdError error) {
        failed.accept(new LoadAdError(AdRequest.ERROR_CODE_MEDIATION_NO_FILL, error.getMessage(),
                "com.google.android.gms.ads", error));
    }
}
