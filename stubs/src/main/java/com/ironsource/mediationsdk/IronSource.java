// Stand-in for the ironSource mediation SDK (com.ironsource.mediationsdk, demand-only API): only the members this project calls.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.ironsource.mediationsdk.demandOnly.ISDemandOnlyBannerLayout;
import com.ironsource.mediationsdk.demandOnly.ISDemandOnlyInterstitialListener;
import com.ironsource.mediationsdk.demandOnly.ISDemandOnlyRewardedVideoListener;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InitializationListener;

import java.util.HashMap;
import java.util.HashSet;

/**
 * The demand-only API: initialization, loads and shows by instance id, plus the calls that play
 * the user's part on the ad on screen (click, reward, close).
 */
public final class IronSource {
    private static boolean initialized;
    private static ISDemandOnlyInterstitialListener interstitialListener;
    private static ISDemandOnlyRewardedVideoListener rewardedListener;
    private static final HashSet<String> readyInterstitials = new HashSet<>();
    private static final HashSet<String> readyRewarded = new HashSet<>();
    private static final HashMap<String, ISDemandOnlyBannerLayout> banners = new HashMap<>();
    /**
     * Instance id of the full-screen ad on screen, or null; rewardedOnScreen tells its kind.
     */
    private static String onScreen;
    private static boolean rewardedOnScreen;

    private IronSource() {
    }

    /**
     * Answers on the main looper: completes for a non-empty app key (else nothing is initialized,
     * and loads fail with NOT_INITIALIZED).
     */
    public static void initISDemandOnly(Context context, final String appKey, final InitializationListener listener) {
        post(() -> {
            if (appKey != null && !appKey.isEmpty()) initialized = true;
            listener.onInitializationComplete();
        });
    }

    public static void setISDemandOnlyInterstitialListener(ISDemandOnlyInterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void setISDemandOnlyRewardedVideoListener(ISDemandOnlyRewardedVideoListener listener) {
        rewardedListener = listener;
    }

    public static void loadISDemandOnlyInterstitial(Activity activity, final String instanceId) {
        post(() -> {
            IronSourceError error = checkLoad(instanceId);
            if (error != null) {
                interstitialListener.onInterstitialAdLoadFailed(instanceId, error);
                return;
            }
            readyInterstitials.add(instanceId);
            interstitialListener.onInterstitialAdReady(instanceId);
        });
    }

    public static void loadISDemandOnlyRewardedVideo(Activity activity, final String instanceId) {
        post(() -> {
            IronSourceError error = checkLoad(instanceId);
            if (error != null) {
                rewardedListener.onRewardedVideoAdLoadFailed(instanceId, error);
                return;
            }
            readyRewarded.add(instanceId);
            rewardedListener.onRewardedVideoAdLoadSuccess(instanceId);
        });
    }

    public static boolean isISDemandOnlyInterstitialReady(String instanceId) {
        return readyInterstitials.contains(instanceId);
    }

    public static boolean isISDemandOnlyRewardedVideoAvailable(String instanceId) {
        return readyRewarded.contains(instanceId);
    }

    /**
     * Reports opened (the impression) at once.
     */
    public static void showISDemandOnlyInterstitial(String instanceId) {
        if (!readyInterstitials.remove(instanceId)) {
            interstitialListener.onInterstitialAdShowFailed(instanceId, new IronSourceError(IronSourceError.NOT_READY, "No ads to show"));
            return;
        }
        onScreen = instanceId;
        rewardedOnScreen = false;
        interstitialListener.onInterstitialAdOpened(instanceId);
    }

    public static void showISDemandOnlyRewardedVideo(String instanceId) {
        if (!readyRewarded.remove(instanceId)) {
            rewardedListener.onRewardedVideoAdShowFailed(instanceId, new IronSourceError(IronSourceError.NOT_READY, "No ads to show"));
            return;
        }
        onScreen = instanceId;
        rewardedOnScreen = true;
        rewardedListener.onRewardedVideoAdOpened(instanceId);
    }

    public static ISDemandOnlyBannerLayout createBannerForDemandOnly(Activity activity, ISBannerSize size) {
        return new ISDemandOnlyBannerLayout(activity, size);
    }

    /**
     * Answers on the main looper; a loaded banner is shown (placed in the layout) at once, and
     * the layout reports the user's click on it.
     */
    public static void loadISDemandOnlyBanner(final Activity activity, final ISDemandOnlyBannerLayout layout, final String instanceId) {
        post(() -> {
            IronSourceError error = checkLoad(instanceId);
            if (error != null) {
                layout.getBannerDemandOnlyListener().onBannerAdLoadFailed(instanceId, error);
                return;
            }
            banners.put(instanceId, layout);
            layout.addView(new View(activity));
            layout.setOnClickListener(v -> layout.getBannerDemandOnlyListener().onBannerAdClicked(instanceId));
            layout.getBannerDemandOnlyListener().onBannerAdLoaded(instanceId);
            layout.getBannerDemandOnlyListener().onBannerAdShown(instanceId);
        });
    }

    public static void destroyISDemandOnlyBanner(String instanceId) {
        ISDemandOnlyBannerLayout layout = banners.remove(instanceId);
        if (layout != null) layout.destroy();
    }

    /**
     * The user clicks the full-screen ad on screen.
     */
    public static void performClick() {
        String id = onScreen;
        if (id == null) return;
        if (rewardedOnScreen) rewardedListener.onRewardedVideoAdClicked(id);
        else interstitialListener.onInterstitialAdClicked(id);
    }

    /**
     * The full-screen ad on screen ends: a rewarded ad watched to the end rewards first, then it
     * closes.
     */
    public static void finishShow(boolean completed) {
        String id = onScreen;
        onScreen = null;
        if (id == null) return;
        if (rewardedOnScreen) {
            if (completed) rewardedListener.onRewardedVideoAdRewarded(id);
            rewardedListener.onRewardedVideoAdClosed(id);
        } else {
            interstitialListener.onInterstitialAdClosed(id);
        }
    }

    private static IronSourceError checkLoad(String instanceId) {
        if (!initialized) return new IronSourceError(IronSourceError.NOT_INITIALIZED, "ironSource is not initialized");
        if (instanceId == null || instanceId.isEmpty()) return new IronSourceError(IronSourceError.INVALID_ID, "Instance id is empty");
        return null;
    }

    private static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
