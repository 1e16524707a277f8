// Stand-in for the Unity Ads SDK (com.unity3d.ads): only the members this project calls.
package com.unity3d.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.function.Supplier;

/**
 * The SDK's entry: initialization, plus the calls that play the user's part on the ad on screen
 * (click, finish, a failing show) and the expiry of loaded ads.
 */
public final class UnityAds {
    private static boolean initialized;
    /**
     * The full-screen ad on screen, or null.
     */
    static FullscreenAdBase adOnScreen;
    /**
     * Loaded ads that are not shown yet (they can still expire).
     */
    static final ArrayList<Object> loadedAds = new ArrayList<>();
    private static boolean failNextShow;

    private UnityAds() {
    }

    /**
     * Answers on the main looper: completes for a non-empty game id.
     */
    public static void initialize(Context context, final String gameId, final InitializationListener listener) {
        post(() -> {
            if (gameId != null && !gameId.isEmpty()) {
                initialized = true;
                listener.onInitializationComplete();
            } else {
                listener.onInitializationFailed(new UnityAdsError(UnityAdsError.INVALID_ARGUMENT, "Game id is empty"));
            }
        });
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /**
     * The user clicks the full-screen ad on screen.
     */
    public static void performClick() {
        FullscreenAdBase ad = adOnScreen;
        if (ad != null) ad.clicked();
    }

    /**
     * The full-screen ad on screen ends: watched to the end (a rewarded ad then rewards) or closed
     * before.
     */
    public static void finishShow(boolean completed) {
        FullscreenAdBase ad = adOnScreen;
        adOnScreen = null;
        if (ad != null) ad.finished(completed);
    }

    /**
     * The next show (a full-screen show or a banner coming on screen) fails.
     */
    public static void failNextShow() {
        failNextShow = true;
    }

    /**
     * Every loaded ad that is not shown yet expires.
     */
    public static void expireLoadedAds() {
        ArrayList<Object> ads = new ArrayList<>(loadedAds);
        loadedAds.clear();
        for (Object ad : ads) {
            if (ad instanceof FullscreenAdBase) ((FullscreenAdBase) ad).expire();
            else ((BannerAd) ad).expire();
        }
    }

    static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    /**
     * Answers on the main looper: a new ad from newAd, kept among the loaded ads, when the SDK is
     * initialized and the placement id is not empty, else the error.
     */
    static void load(String placementId, LoadListener listener, Supplier<Object> newAd) {
        post(() -> {
            UnityAdsError error = checkLoad(placementId);
            if (error != null) {
                listener.onAdLoaded(null, error);
                return;
            }
            Object ad = newAd.get();
            loadedAds.add(ad);
            listener.onAdLoaded(ad, null);
        });
    }

    /**
     * The error of a load for the placement, or null when it loads.
     */
    static UnityAdsError checkLoad(String placementId) {
        if (!initialized) return new UnityAdsError(UnityAdsError.NOT_INITIALIZED, "Unity Ads is not initialized");
        if (placementId == null || placementId.isEmpty()) {
            return new UnityAdsError(UnityAdsError.INVALID_ARGUMENT, "Placement id is empty");
        }
        return null;
    }

    /**
     * The failure asked by failNextShow, once; else null.
     */
    static UnityAdsError takeShowFailure() {
        if (!failNextShow) return null;
        failNextShow = false;
        return new UnityAdsError(UnityAdsError.SHOW_ERROR, "Show failed");
    }
}
