// Stand-in for the Google Mobile Ads SDK: only the members this project calls.
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.AdError;

/**
 * A custom mediation network's adapter: Google's mediation creates it by class name (the class of
 * a request's network extras bundle) and loads the ad of one request through it. A format that
 * the adapter does not load fails.
 */
public abstract class Adapter implements MediationExtrasReceiver {
    public void loadBannerAd(MediationBannerAdConfiguration configuration,
                             MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> callback) {
        unsupported(callback);
    }

    public void loadInterstitialAd(MediationInterstitialAdConfiguration configuration,
                                   MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> callback) {
        unsupported(callback);
    }

    public void loadRewardedAd(MediationRewardedAdConfiguration configuration,
                               MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> callback) {
        unsupported(callback);
    }

    public void loadAppOpenAd(MediationAppOpenAdConfiguration configuration,
                              MediationAdLoadCallback<MediationAppOpenAd, MediationAppOpenAdCallback> callback) {
        unsupported(callback);
    }

    public void loadNativeAdMapper(MediationNativeAdConfiguration configuration,
                                   MediationAdLoadCallback<NativeAdMapper, MediationNativeAdCallback> callback) {
        unsupported(callback);
    }

    private void unsupported(MediationAdLoadCallback<?, ?> callback) {
        callback.onFailure(new AdError(7, getClass().getSimpleName() + " does not support this format",
                "com.google.android.gms.ads"));
    }
}
