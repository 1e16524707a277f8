// Stand-in for the AppLovin MAX SDK: only the members this project calls.
package com.applovin.mediation.nativeAds;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;

public class MaxNativeAd {
    private final Builder builder;

    public MaxNativeAd(Builder builder) {
        this.builder = builder;
    }

    public String getTitle() {
        return builder.title;
    }

    public String getBody() {
        return builder.body;
    }

    public String getAdvertiser() {
        return builder.advertiser;
    }

    public String getCallToAction() {
        return builder.callToAction;
    }

    public float getMediaContentAspectRatio() {
        return builder.mediaContentAspectRatio;
    }

    public Double getStarRating() {
        return builder.starRating;
    }

    public View getMediaView() {
        return builder.mediaView;
    }

    public View getOptionsView() {
        return builder.optionsView;
    }

    public MaxNativeAdImage getIcon() {
        return builder.icon;
    }

    public MaxNativeAdImage getMainImage() {
        return builder.mainImage;
    }

    /**
     * Always false in this stub, unlike MAX, where a loaded native ad expires after its time to
     * live.
     */
    public boolean isExpired() {
        return false;
    }

    public static class MaxNativeAdImage {
        private Drawable drawable;
        private Uri uri;

        public MaxNativeAdImage(Drawable drawable) {
            this.drawable = drawable;
        }

        public MaxNativeAdImage(Uri uri) {
            this.uri = uri;
        }

        public Drawable getDrawable() {
            return drawable;
        }

        public Uri getUri() {
            return uri;
        }
    }

    public static class Builder {
        String title;
        String body;
        String advertiser;
        String callToAction;
        float mediaContentAspectRatio;
        Double starRating;
        View mediaView;
        View optionsView;
        MaxNativeAdImage icon;
        MaxNativeAdImage mainImage;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setBody(String body) {
            this.body = body;
            return this;
        }

        public Builder setAdvertiser(String advertiser) {
            this.advertiser = advertiser;
            return this;
        }

        public Builder setCallToAction(String callToAction) {
            this.callToAction = callToAction;
            return this;
        }

        public Builder setMediaContentAspectRatio(float ratio) {
            this.mediaContentAspectRatio = ratio;
            return this;
        }

        public Builder setStarRating(Double rating) {
            this.starRating = rating;
            return this;
        }

        public Builder setMediaView(View view) {
            this.mediaView = view;
            return this;
        }

        public Builder setOptionsView(View view) {
            this.optionsView = view;
            return this;
        }

        public Builder setIcon(MaxNativeAdImage icon) {
            this.icon = icon;
            return this;
        }

        public Builder setMainImage(MaxNativeAdImage image) {
            this.mainImage = image;
            return this;
        }
    }
}
