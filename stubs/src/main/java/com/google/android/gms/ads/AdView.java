// Stand-in for the Google Mobile Ads SDK: only the members this project calls.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.gms.ads.mediation.Adapter;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration;

/**
 * A banner view: the load answers on the main looper (loaded when the SDK is initialized and the ad
 * unit id is not empty, else the error; a request that names a custom mediation adapter loads its
 * banner view into this one); the impression is reported once, when the loaded view comes on a
 * window or the custom adapter reports it; a click on the loaded view is the user's click.
 */
public final class AdView extends FrameLayout {
    private String adUnitId;
    private AdListener listener;
    private ResponseInfo responseInfo;
    private boolean impressed;

    public AdView(Context context) {
        super(context);
        setOnClickListener(view -> {
            AdListener adListener = listener;
            if (responseInfo != null && adListener != null) adListener.onAdClicked();
        });
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize size) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    public void loadAd(AdRequest request) {
        MobileAds.post(() -> {
            AdListener adListener = listener;
            if (adListener == null) return;
            LoadAdError error = MobileAds.checkLoad(adUnitId);
            Adapter adapter = request.createAdapter();
            if (error != null) {
                adListener.onAdFailedToLoad(error);
            } else if (adapter != null) {
                adapter.loadBannerAd(new MediationBannerAdConfiguration(request.getNetworkExtrasBundle(adapter.getClass())),
                        new CustomEventLoad<>(banner -> {
                            addView(banner.getView());
                            loaded(adListener);
                            return new MediationBannerAdCallback() {
                                @Override
                                public void onAdOpened() {
                                }

                                @Override
                                public void onAdClosed() {
                                }

                                @Override
                                public void reportAdImpression() {
                                    impression();
                                }

                                @Override
                                public void reportAdClicked() {
                                    if (listener != null) listener.onAdClicked();
                                }
                            };
                        }, adListener::onAdFailedToLoad));
            } else {
                loaded(adListener);
            }
        });
    }

    private void loaded(AdListener adListener) {
        responseInfo = new ResponseInfo();
        adListener.onAdLoaded();
    }

    public void destroy() {
        listener = null;
        responseInfo = null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        impression();
    }

    private void impression() {
        AdListener adListener = listener;
        if (responseInfo != null && adListener != null && !impressed) {
            impressed = true;
            adListener.onAdImpression();
        }
    }
}
