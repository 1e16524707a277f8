// Stand-in for the Google Mobile Ads SDK: only the members this project calls.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAdBase;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.mediation.Adapter;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public final class RewardedAd extends FullScreenAdBase {
    private RewardedAd() {
    }

    /**
     * Answers on the main looper: a loaded ad when the SDK is initialized and the ad unit id is not
     * empty (the ad of the custom mediation adapter that the request names, when it names one),
     * else the error.
     */
    public static void load(Context context, final String adUnitId, AdRequest request, final RewardedAdLoadCallback callback) {
        MobileAds.post(() -> {
            LoadAdError error = MobileAds.checkLoad(adUnitId);
            Adapter adapter = request.createAdapter();
            if (error != null) callback.onAdFailedToLoad(error);
            else if (adapter != null) adapter.loadRewardedAd(
                    new MediationRewardedAdConfiguration(request.getNetworkExtrasBundle(adapter.getClass())),
                    new RewardedAd().serving(custom -> custom::showAd, callback::onAdLoaded, callback::onAdFailedToLoad));
            else callback.onAdLoaded(new RewardedAd());
        });
    }

    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        showAd(activity, listener);
    }
}
