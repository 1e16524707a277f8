// Stand-in for the Google Mobile Ads SDK: only the members this project calls.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * The SDK's entry: initialization, plus the calls that play the user's part on the full-screen ad
 * on screen (click, reward, close).
 */
public final class MobileAds {
    private static boolean initialized;
    /**
     * The full-screen ad on screen, or null.
     */
    static FullScreenAdBase adOnScreen;

    private MobileAds() {
    }

    /**
     * Answers on the main looper.
     */
    public static void initialize(Context context, final OnInitializationCompleteListener listener) {
        post(() -> {
            initialized = true;
            listener.onInitializationComplete(new InitializationStatus() {
            });
        });
    }

    /**
     * The user clicks the full-screen ad on screen.
     */
    public static void performClick() {
        FullScreenAdBase ad = adOnScreen;
        if (ad != null) ad.reportAdClicked();
    }

    /**
     * The user watched the rewarded ad on screen to the end.
     */
    public static void earnReward() {
        FullScreenAdBase ad = adOnScreen;
        if (ad != null) ad.onUserEarnedReward();
    }

    /**
     * The user closes the full-screen ad on screen.
     */
    public static void dismissAd() {
        FullScreenAdBase ad = adOnScreen;
        adOnScreen = null;
        if (ad != null) ad.onAdClosed();
    }

    public static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    /**
     * The error of a load for the ad unit, or null when it loads.
     */
    public static LoadAdError checkLoad(String adUnitId) {
        if (!initialized) {
            return new LoadAdError(AdRequest.ERROR_CODE_INTERNAL_ERROR, "Mobile Ads SDK is not initialized",
                    "com.google.android.gms.ads", null);
        }
        if (adUnitId == null || adUnitId.isEmpty()) {
            return new LoadAdError(AdRequest.ERROR_CODE_INVALID_REQUEST, "Ad unit id is empty",
                    "com.google.android.gms.ads", null);
        }
        return null;
    }
}
