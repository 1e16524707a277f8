// Stand-in for the AppLovin MAX SDK: only the members this project calls.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.os.Bundle;

import com.applovin.impl.c3;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.adapter.MaxAdapterError;
import com.applovin.mediation.adapter.MaxNativeAdAdapter;
import com.applovin.mediation.adapter.listeners.MaxNativeAdAdapterListener;
import com.applovin.mediation.adapters.MediationAdapterBase;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkUtils;

import java.util.HashMap;

/**
 * Loads MAX native ads of a unit. The load answers on the main looper: a loaded ad with a plain
 * sample of texts when the SDK is initialized and the unit id is not empty (for a unit set up with
 * a custom network: the ad that its adapter loads). A render reports the paid revenue; a click on
 * the rendered view reports the click (a custom network's adapter reports both).
 */
public class MaxNativeAdLoader {
    private final String adUnitId;
    private final Context context;
    private MaxNativeAdListener listener;
    private MaxAdRevenueListener revenueListener;
    /**
     * The custom network's adapter class name and placement id, by ad unit id.
     */
    private static final HashMap<String, String[]> customNetworks = new HashMap<>();
    private MediationAdapterBase customAdapter;
    private MaxAd customAd;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
        this.context = context;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        this.revenueListener = listener;
    }

    public void loadAd() {
        AppLovinSdk.post(() -> {
            if (listener == null) return;
            if (!AppLovinSdk.getInstance(context).isInitialized()) {
                listener.onNativeAdLoadFailed(adUnitId, new MaxError(-22, "SDK not initialized"));
            } else if (adUnitId.isEmpty()) {
                listener.onNativeAdLoadFailed(adUnitId, new MaxError(-7, "Invalid ad unit id"));
            } else if (customNetworks.containsKey(adUnitId)) {
                loadCustom(customNetworks.get(adUnitId));
            } else {
                MaxNativeAd nativeAd = new MaxNativeAd(new MaxNativeAd.Builder()
                        .setTitle("Sample title").setBody("Sample body")
                        .setAdvertiser("Sample advertiser").setCallToAction("Install"));
                listener.onNativeAdLoaded(null, new c3(adUnitId, MaxAdFormat.NATIVE, AppLovinSdkUtils.Size.ZERO, nativeAd, null));
            }
        });
    }

    /**
     * Loads through the custom network's adapter, created by its class name.
     */
    private void loadCustom(String[] network) {
        try {
            customAdapter = (MediationAdapterBase) Class.forName(network[0])
                    .getConstructor(AppLovinSdk.class).newInstance(AppLovinSdk.getInstance(context));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create the adapter " + network[0], e);
        }
        ((MaxNativeAdAdapter) customAdapter).loadNativeAd(() -> network[1], null, new MaxNativeAdAdapterListener() {
            @Override
            public void onNativeAdLoaded(MaxNativeAd ad, Bundle extraInfo) {
                customAd = new c3(adUnitId, MaxAdFormat.NATIVE, AppLovinSdkUtils.Size.ZERO, ad, null);
                listener.onNativeAdLoaded(null, customAd);
            }

            @Override
            public void onNativeAdLoadFailed(MaxAdapterError error) {
                listener.onNativeAdLoadFailed(adUnitId, error);
            }

            @Override
            public void onNativeAdClicked() {
                listener.onNativeAdClicked(customAd);
            }

            @Override
            public void onNativeAdDisplayed(Bundle extraInfo) {
                if (revenueListener != null) revenueListener.onAdRevenuePaid(customAd);
            }
        });
    }

    /**
     * Renders the ad into the view; the custom network's ad reports its own display and clicks.
     */
    public boolean render(final MaxNativeAdView view, final MaxAd ad) {
        if (ad.getNativeAd() == null) return false;
        view.render(ad.getNativeAd());
        if (ad == customAd) return true;
        view.setOnClickListener(v -> {
            if (listener != null) listener.onNativeAdClicked(ad);
        });
        if (revenueListener != null) revenueListener.onAdRevenuePaid(ad);
        return true;
    }

    public void destroy(MaxAd ad) {
        if (ad == customAd) customAdapter.onDestroy();
    }

    /**
     * Sets up a custom network for a native ad unit, as on MAX's dashboard: its adapter's class
     * name and the placement id that MAX passes to it.
     */
    public static void setCustomNetwork(String adUnitId, String adapterClassName, String placementId) {
        customNetworks.put(adUnitId, new String[]{adapterClassName, placementId});
    }
}
