// Stand-in for the AppLovin MAX SDK's full-screen ad implementation: only the members this project calls.
package com.applovin.impl.mediation.ads;

import android.app.Activity;
import android.content.Context;

import com.applovin.impl.c3;
import com.applovin.impl.sdk.l;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkUtils;

/**
 * A MAX interstitial, rewarded or app open ad. The load answers on the main looper (a loaded ad
 * when the SDK is initialized and the unit id is not empty); a show reports the display and the
 * paid revenue. The user's part: performClick() and finishShow(rewarded).
 */
public class MaxFullscreenAdImpl {
    private static MaxFullscreenAdImpl adOnScreen;
    private final String adUnitId;
    private final MaxAdFormat format;
    private final Context context;
    private MaxAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private c3 loadedAd;

    public MaxFullscreenAdImpl(String adUnitId, MaxAdFormat format, a activityProvider, String formatLabel, l sdk, Context context) {
        this.adUnitId = adUnitId;
        this.format = format;
        this.context = context;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        this.revenueListener = listener;
    }

    public void setExtraParameter(String key, String value) {
    }

    public void setLocalExtraParameter(String key, Object value) {
    }

    public void loadAd() {
        AppLovinSdk.post(() -> {
            if (listener == null) return;
            if (!AppLovinSdk.getInstance(context).isInitialized()) {
                listener.onAdLoadFailed(adUnitId, new MaxError(-22, "SDK not initialized"));
            } else if (adUnitId.isEmpty()) {
                listener.onAdLoadFailed(adUnitId, new MaxError(-7, "Invalid ad unit id"));
            } else {
                loadedAd = new c3(adUnitId, format, AppLovinSdkUtils.Size.ZERO, null, null);
                listener.onAdLoaded(loadedAd);
            }
        });
    }

    public void showAd(String placement, String customData, Activity activity) {
        final c3 ad = loadedAd;
        if (ad == null || listener == null) return;
        adOnScreen = this;
        AppLovinSdk.post(() -> {
            listener.onAdDisplayed(ad);
            if (revenueListener != null) revenueListener.onAdRevenuePaid(ad);
        });
    }

    public void destroy() {
        listener = null;
        revenueListener = null;
        loadedAd = null;
    }

    /**
     * The user clicks the full-screen ad on screen.
     */
    public static void performClick() {
        MaxFullscreenAdImpl ad = adOnScreen;
        if (ad != null && ad.listener != null) ad.listener.onAdClicked(ad.loadedAd);
    }

    /**
     * The full-screen ad on screen is closed, after rewarding the user when rewarded.
     */
    public static void finishShow(boolean rewarded) {
        MaxFullscreenAdImpl ad = adOnScreen;
        adOnScreen = null;
        if (ad == null || ad.listener == null) return;
        if (rewarded && ad.listener instanceof MaxRewardedAdListener) {
            ((MaxRewardedAdListener) ad.listener).onUserRewarded(ad.loadedAd, new MaxReward());
        }
        ad.listener.onAdHidden(ad.loadedAd);
    }

    /**
     * Gives the activity to show in.
     */
    public interface a {
        Activity getActivity();
    }
}
