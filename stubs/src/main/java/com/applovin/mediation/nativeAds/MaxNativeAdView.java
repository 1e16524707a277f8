// Stand-in for the AppLovin MAX SDK: only the members this project calls.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Holds the app's native layout of the binder; a render fills its title view.
 */
public class MaxNativeAdView extends FrameLayout {
    final MaxNativeAdViewBinder binder;

    public MaxNativeAdView(MaxNativeAdViewBinder binder, Context context) {
        super(context);
        this.binder = binder;
        ViewGroup main = binder.mainView;
        if (main.getParent() instanceof ViewGroup) ((ViewGroup) main.getParent()).removeView(main);
        addView(main);
    }

    void render(MaxNativeAd ad) {
        if (findViewById(binder.titleTextViewId) instanceof TextView) {
            ((TextView) findViewById(binder.titleTextViewId)).setText(ad.getTitle());
        }
    }
}
