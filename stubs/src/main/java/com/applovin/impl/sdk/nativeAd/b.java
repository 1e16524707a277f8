// Stand-in for an AppLovin SDK internal class: empty members of the signatures this project calls.
package com.applovin.impl.sdk.nativeAd;

public class b {
    public static void e(b loader, AppLovinNativeAdImpl ad) {
    }
}
