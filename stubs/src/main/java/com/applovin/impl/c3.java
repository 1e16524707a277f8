// Stand-in for an AppLovin MAX SDK internal class (a loaded MAX ad): only the members this project calls.
package com.applovin.impl;

import android.view.View;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.nativeAds.MaxNativeAd;
import com.applovin.sdk.AppLovinSdkUtils;

import java.util.HashMap;

/**
 * A loaded MAX ad: its unit, format, size (dp), native assets (native ads) and loaded view
 * (banners), plus the int values set on it by key. Its paid revenue is a plain sample of 0.002
 * USD an impression (a cpm of 2), exact.
 */
public class c3 implements MaxAd {
    private final String adUnitId;
    private final MaxAdFormat format;
    private final AppLovinSdkUtils.Size size;
    private final MaxNativeAd nativeAd;
    private final View view;
    public final HashMap<String, Integer> values = new HashMap<>();

    public c3(String adUnitId, MaxAdFormat format, AppLovinSdkUtils.Size size, MaxNativeAd nativeAd, View view) {
        this.adUnitId = adUnitId;
        this.format = format;
        this.size = size;
        this.nativeAd = nativeAd;
        this.view = view;
    }

    @Override
    public MaxAdFormat getFormat() {
        return format;
    }

    @Override
    public String getAdUnitId() {
        return adUnitId;
    }

    @Override
    public AppLovinSdkUtils.Size getSize() {
        return size;
    }

    @Override
    public MaxNativeAd getNativeAd() {
        return nativeAd;
    }

    @Override
    public double getRevenue() {
        return 0.002;
    }

    @Override
    public String getRevenuePrecision() {
        return "exact";
    }

    /**
     * The loaded ad's view, or null.
     */
    public View z() {
        return view;
    }

    /**
     * Sets an int value on the ad under the key.
     */
    public void a(String key, int value) {
        values.put(key, value);
    }
}
