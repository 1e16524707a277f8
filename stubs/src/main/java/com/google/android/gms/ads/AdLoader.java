// Stand-in for the Google Mobile Ads SDK: only the members this project calls.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.mediation.Adapter;
import com.google.android.gms.ads.mediation.MediationNativeAdConfiguration;
import com.google.android.gms.ads.nativead.MappedNativeAd;
import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Loads native ads: the load answers on the main looper (a loaded ad when the SDK is initialized
 * and the ad unit id is not empty, else the error to the AdListener; a request that names a custom
 * mediation adapter loads the adapter's mapped native ad).
 */
public final class AdLoader {
    private final String adUnitId;
    private final NativeAd.OnNativeAdLoadedListener nativeListener;
    private final AdListener adListener;

    private AdLoader(Builder builder) {
        adUnitId = builder.adUnitId;
        nativeListener = builder.nativeListener;
        adListener = builder.adListener;
    }

    public void loadAd(AdRequest request) {
        MobileAds.post(() -> {
            LoadAdError error = MobileAds.checkLoad(adUnitId);
            Adapter adapter = request.createAdapter();
            if (error != null) adListener.onAdFailedToLoad(error);
            else if (adapter != null) adapter.loadNativeAdMapper(
                    new MediationNativeAdConfiguration(request.getNetworkExtrasBundle(adapter.getClass())),
                    new CustomEventLoad<>(mapper -> {
                        MappedNativeAd ad = new MappedNativeAd(adUnitId, adListener, mapper);
                        nativeListener.onNativeAdLoaded(ad);
                        return ad;
                    }, adListener::onAdFailedToLoad));
            else nativeListener.onNativeAdLoaded(new NativeAd(adUnitId, adListener) {
            });
        });
    }

    public static final class Builder {
        private final String adUnitId;
        private NativeAd.OnNativeAdLoadedListener nativeListener;
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            nativeListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
