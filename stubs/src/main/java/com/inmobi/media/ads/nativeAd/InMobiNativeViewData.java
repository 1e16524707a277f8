// Stand-in for the InMobi SDK: only the members this project calls.
package com.inmobi.media.ads.nativeAd;

import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;

public class InMobiNativeViewData {
    /**
     * The ad's container and the asset views that report clicks (the views given, nulls left out).
     */
    public final FrameLayout parentView;
    public final ArrayList<View> assetViews;

    InMobiNativeViewData(FrameLayout parentView, ArrayList<View> assetViews) {
        this.parentView = parentView;
        this.assetViews = assetViews;
    }

    public static class Builder {
        private final FrameLayout parentView;
        private final ArrayList<View> views = new ArrayList<>();

        public Builder(FrameLayout parentView) {
            this.parentView = parentView;
        }

        private Builder add(View view) {
            if (view != null) views.add(view);
            return this;
        }

        public Builder setTitleView(View view) {
            return add(view);
        }

        public Builder setDescriptionView(View view) {
            return add(view);
        }

        public Builder setCTAView(View view) {
            return add(view);
        }

        public Builder setAdvertiserView(View view) {
            return add(view);
        }

        public Builder setRatingView(View view) {
            return add(view);
        }

        public Builder setIconView(View view) {
            return add(view);
        }

        public InMobiNativeViewData build() {
            return new InMobiNativeViewData(parentView, new ArrayList<>(views));
        }
    }
}
