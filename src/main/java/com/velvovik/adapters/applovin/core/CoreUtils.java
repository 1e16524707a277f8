package com.velvovik.adapters.applovin.core;

import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.velvovik.internal.content.nativead.NativeAdLoader2;
import com.velvovik.internal.services.Logger;
import com.velvovik.mediation.core.MediationAdBase;
import com.velvovik.mediation.core.MediationAdData;
import com.velvovik.mediation.core.MediationRequest;

import unnamed.MediationError;

/**
 * Helpers of the ads loaded through AppLovin MAX.
 */
public final class CoreUtils {
    /**
     * The "dark_mode" extra parameter sent with each MAX load ("true"/"false"), or null to send
     * none.
     */
    public static String darkMode;

    private CoreUtils() {
    }

    /**
     * The data of a loaded MAX ad: its unit and format, and the request's price (a floor when set).
     */
    public static MediationAdData createAdData(MediationAdBase ad, MaxAd maxAd, MediationRequest request) {
        double price = ((NativeAdLoader2) request).bidPrice;
        return new MediationAdData(maxAd.getAdUnitId(), maxAd.getFormat().getLabel(), price, price > 0 ? 2 : 0);
    }

    /**
     * Applies the revenue of the paid impression to the ad, before the impression is reported:
     * the MAX ad's revenue (USD per impression) as its cpm (precise when MAX says "exact", else
     * estimated), else the price of its load data.
     */
    public static void reportRevenue(MediationAdBase ad, MaxAd maxAd, MediationAdData data, Object extras) {
        double revenue = maxAd.getRevenue();
        if (revenue > 0) {
            ad.setCpm(revenue * 1000);
            ad.setRevenuePrecision("exact".equals(maxAd.getRevenuePrecision()) ? 1 : 3);
        } else if (data != null) {
            ad.setCpm(data.cpm);
            ad.setRevenuePrecision(data.revenuePrecision);
        }
        if (data != null) ad.setUnitId(data.unitId);
    }

    /**
     * A loaded MAX ad that cannot be used fails the request.
     */
    public static void reportLoadError(MaxAd maxAd, MediationError error, MediationRequest request) {
        Logger.log(Log.WARN, request, "MAX ad " + maxAd.getAdUnitId() + " rejected");
        request.onError(error);
    }
}
