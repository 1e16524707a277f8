// Stand-in for the Google Mobile Ads SDK: only the members this project calls.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;

/**
 * A loaded native ad: plain sample assets for its ad unit; its clicks and impression go to the
 * AdListener of its load (see NativeAdView).
 */
public abstract class NativeAd {
    private final String adUnitId;
    private final ResponseInfo responseInfo = new ResponseInfo();
    private final MediaContent mediaContent = new MediaContent() {
    };
    private AdListener listener;
    private boolean impressed;

    public NativeAd(String adUnitId, AdListener listener) {
        this.adUnitId = adUnitId;
        this.listener = listener;
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    /**
     * Built from the ad unit id in this stub, where the SDK returns the served ad's headline; body
     * and call to action are likewise fixed.
     */
    public String getHeadline() {
        return "Sample ad " + adUnitId;
    }

    public String getBody() {
        return "Sample description of " + adUnitId;
    }

    public String getCallToAction() {
        return "Install";
    }

    public String getAdvertiser() {
        return null;
    }

    public String getStore() {
        return null;
    }

    public String getPrice() {
        return null;
    }

    public Double getStarRating() {
        return null;
    }

    public Image getIcon() {
        return null;
    }

    public MediaContent getMediaContent() {
        return mediaContent;
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    /**
     * Ignores the listener, so no paid event ever reaches it.
     */
    public void setOnPaidEventListener(OnPaidEventListener listener) {
    }

    public void destroy() {
        listener = null;
    }

    void clicked() {
        AdListener adListener = listener;
        if (adListener != null) adListener.onAdClicked();
    }

    void shown() {
        AdListener adListener = listener;
        if (adListener != null && !impressed) {
            impressed = true;
            adListener.onAdImpression();
        }
    }

    public abstract static class Image {
        public abstract Drawable getDrawable();

        public abstract Uri getUri();

        public abstract double getScale();
    }
}
