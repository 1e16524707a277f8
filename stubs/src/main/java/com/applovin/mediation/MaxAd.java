// Stand-in for the AppLovin MAX SDK: only the members this project calls.
package com.applovin.mediation;

import com.applovin.mediation.nativeAds.MaxNativeAd;
import com.applovin.sdk.AppLovinSdkUtils;

public interface MaxAd {
    MaxAdFormat getFormat();

    String getAdUnitId();

    AppLovinSdkUtils.Size getSize();

    MaxNativeAd getNativeAd();

    /**
     * The revenue of the ad's impression in USD.
     */
    double getRevenue();

    /**
     * How precise the revenue is: "exact", "publisher_defined", "estimated" or "undefined".
     */
    String getRevenuePrecision();
}
