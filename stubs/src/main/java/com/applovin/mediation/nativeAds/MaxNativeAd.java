// Stand-in for the AppLovin MAX SDK: only the members this project calls.
package com.applovin.mediation.nativeAds;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;

public class MaxNativeAd {
    public MaxNativeAd(Builder builder) {
    }

    public static class MaxNativeAdImage {
        public MaxNativeAdImage(Drawable drawable) {
        }

        public MaxNativeAdImage(Uri uri) {
        }
    }

    public static class Builder {
        public Builder setTitle(String title) {
            return this;
        }

        public Builder setBody(String body) {
            return this;
        }

        public Builder setAdvertiser(String advertiser) {
            return this;
        }

        public Builder setCallToAction(String callToAction) {
            return this;
        }

        public Builder setMediaContentAspectRatio(float ratio) {
            return this;
        }

        public Builder setStarRating(Double rating) {
            return this;
        }

        public Builder setMediaView(View view) {
            return this;
        }

        public Builder setOptionsView(View view) {
            return this;
        }

        public Builder setIcon(MaxNativeAdImage icon) {
            return this;
        }

        public Builder setMainImage(MaxNativeAdImage image) {
            return this;
        }
    }
}
