// Stand-in for the Google Mobile Ads SDK: only the members this project calls.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAdBase;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.mediation.Adapter;
import com.google.android.gms.ads.mediation.MediationAppOpenAdConfiguration;

public final class AppOpenAd extends FullScreenAdBase {
    private AppOpenAd() {
    }

    /**
     * Answers on the main looper: a loaded ad when the SDK is initialized and the ad unit id is not
     * empty (the ad of the custom mediation adapter that the request names, when it names one),
     * else the error.
     */
    public static void load(Context context, final String adUnitId, AdRequest request, final AppOpenAdLoadCallback callback) {
        MobileAds.post(() -> {
            LoadAdError error = MobileAds.checkLoad(adUnitId);
            Adapter adapter = request.createAdapter();
            if (error != null) callback.onAdFailedToLoad(error);
            else if (adapter != null) adapter.loadAppOpenAd(
                    new MediationAppOpenAdConfiguration(request.getNetworkExtrasBundle(adapter.getClass())),
                    new AppOpenAd().serving(custom -> custom::showAd, callback::onAdLoaded, callback::onAdFailedToLoad));
            else callback.onAdLoaded(new AppOpenAd());
        });
    }

    public void show(Activity activity) {
        showAd(activity, null);
    }

    public abstract static class AppOpenAdLoadCallback {
        public void onAdLoaded(AppOpenAd ad) {
        }

        public void onAdFailedToLoad(LoadAdError error) {
        }
    }
}
