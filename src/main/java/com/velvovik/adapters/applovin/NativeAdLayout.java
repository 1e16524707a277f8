package com.velvovik.adapters.applovin;

import android.content.Context;

import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;

/**
 * The MAX native view that wraps the app's native layout while a MAX native ad is registered.
 */
public final class NativeAdLayout extends MaxNativeAdView {
    public NativeAdLayout(MaxNativeAdViewBinder binder, Context context) {
        super(binder, context);
    }
}
