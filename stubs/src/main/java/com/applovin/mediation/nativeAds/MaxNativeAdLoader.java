// Stand-in for the AppLovin MAX SDK: only the members this project calls.
package com.applovin.mediation.nativeAds;

import android.content.Context;

import com.applovin.impl.c3;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkUtils;

/**
 * Loads MAX native ads of a unit. The load answers on the main looper: a loaded ad with a plain
 * sample of texts when the SDK is initialized and the unit id is not empty. A render reports the
 * paid revenue; a click on the rendered view reports the click.
 */
public class MaxNativeAdLoader {
    private final String adUnitId;
    private final Context context;
    private MaxNativeAdListener listener;
    private MaxAdRevenueListener revenueListener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
        this.context = context;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        this.revenueListener = listener;
    }

    public void loadAd() {
        AppLovinSdk.post(() -> {
            if (listener == null) return;
            if (!AppLovinSdk.getInstance(context).isInitialized()) {
                listener.onNativeAdLoadFailed(adUnitId, new MaxError(-22, "SDK not initialized"));
            } else if (adUnitId.isEmpty()) {
                listener.onNativeAdLoadFailed(adUnitId, new MaxError(-7, "Invalid ad unit id"));
            } else {
                MaxNativeAd nativeAd = new MaxNativeAd(new MaxNativeAd.Builder()
                        .setTitle("Sample title").setBody("Sample body")
                        .setAdvertiser("Sample advertiser").setCallToAction("Install"));
                listener.onNativeAdLoaded(null, new c3(adUnitId, MaxAdFormat.NATIVE, AppLovinSdkUtils.Size.ZERO, nativeAd, null));
            }
        });
    }

    public boolean render(final MaxNativeAdView view, final MaxAd ad) {
        if (ad.getNativeAd() == null) return false;
        view.render(ad.getNativeAd());
        view.setOnClickListener(v -> {
            if (listener != null) listener.onNativeAdClicked(ad);
        });
        if (revenueListener != null) revenueListener.onAdRevenuePaid(ad);
        return true;
    }

    public void destroy(MaxAd ad) {
    }
}
