// Stand-in for the Google Mobile Ads SDK: only the members this project calls.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A banner view: the load answers on the main looper (loaded when the SDK is initialized and the ad
 * unit id is not empty, else the error); the impression is reported when the loaded view comes on
 * a window, and a click on the loaded view.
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
            if (error != null) {
                adListener.onAdFailedToLoad(error);
                return;
            }
            responseInfo = new ResponseInfo();
            adListener.onAdLoaded();
        });
    }

    public void destroy() {
        listener = null;
        responseInfo = null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        AdListener adListener = listener;
        if (responseInfo != null && adListener != null && !impressed) {
            impressed = true;
            adListener.onAdImpression();
        }
    }
}
