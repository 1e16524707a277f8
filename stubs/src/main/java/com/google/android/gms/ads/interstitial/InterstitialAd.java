// Stand-in for the Google Mobile Ads SDK: only the members this project calls.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAdBase;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.mediation.Adapter;
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration;

public final class InterstitialAd extends FullScreenAdBase {
    private InterstitialAd() {
    }

    /**
     * Answers on the main looper: a loaded ad when the SDK is initialized and the ad unit id is not
     * empty (the ad of the custom mediation adapter that the request names, when it names one),
     * else the error.
     */
    public static void load(Context context, final String adUnitId, AdRequest request, final InterstitialAdLoadCallback callback) {
        MobileAds.post(() -> {
            LoadAdError error = MobileAds.checkLoad(adUnitId);
            Adapter adapter = request.createAdapter();
            if (error != null) callback.onAdFailedToLoad(error);
            else if (adapter != null) adapter.loadInterstitialAd(
                    new MediationInterstitialAdConfiguration(request.getNetworkExtrasBundle(adapter.getClass())),
                    new InterstitialAd().serving(custom -> custom::showAd, callback::onAdLoaded, callback::onAdFailedToLoad));
            else callback.onAdLoaded(new InterstitialAd());
        });
    }

    public void show(Activity activity) {
        showAd(activity, null);
    }
}
