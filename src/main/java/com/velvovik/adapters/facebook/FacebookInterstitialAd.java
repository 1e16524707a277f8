/*
 * Adapts an already created Facebook FullScreenAd to the mediation fullscreen contract, handling
 * both interstitial and rewarded-video listener events in one object. The request passed at
 * construction gets a single outcome from whichever of onAdLoaded or onError fires first, and is
 * then dropped. show refuses an invalidated ad. Display, close, reward, impression and click
 * events go to the listener from getListener when one is set.
 */
package com.velvovik.adapters.facebook;

import com.velvovik.adapters.applovin.IndexedRunnable;
import com.velvovik.mediation.api.MediationAdListener;
import com.velvovik.mediation.core.FullscreenAdRequest;
import com.velvovik.mediation.core.MediationAdBase;
import com.velvovik.mediation.core.FullscreenAdContent;
import com.velvovik.mediation.core.AdLoadHandler;
import com.velvovik.sdk.base.TaskDispatcher;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.FullScreenAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.RewardedVideoAdListener;

import unnamed.MediationError;

public final class FacebookInterstitialAd extends MediationAdBase implements
        FullscreenAdContent,
        AdLoadHandler,
        RewardedVideoAdListener,
        InterstitialAdListener {

    public final FullScreenAd fullScreenAd;
    /**
     * Cleared after the first load result, so a second success or error callback is ignored.
     */
    public FullscreenAdRequest loadCallback;

    /**
     * The constructor neither starts a load nor attaches itself as a listener to the given ad.
     */
    public FacebookInterstitialAd(FullscreenAdRequest callback, FullScreenAd ad) {
        super();
        fullScreenAd = ad;
        loadCallback = callback;
    }

    @Override
    public void show(MediationAdListener listener) {
        // An invalidated ad is reported through the passed listener as EXPIRED and is not shown.
        // Otherwise show runs directly, so the listener is used only on the expired path.
        if (fullScreenAd.isAdInvalidated()) {
            listener.onAdFailedToShow(MediationError.EXPIRED, this);
            return;
        }

        fullScreenAd.show();
    }

    @Override
    public void destroy() {
        super.destroy();
        // The remaining cleanup runs later as a task posted to TaskDispatcher, not synchronously
        // inside destroy.
        TaskDispatcher.post(new IndexedRunnable(this, 1));
    }

    //-----------------------------------------------------
    // Ad Events listeners

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        MediationAdListener listener = getListener();
        if (listener != null) {
            listener.onAdShowed(this);
        }
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        MediationAdListener listener = getListener();
        if (listener != null) {
            listener.onAdClosed(this);
        }
    }

    /**
     * Closing a rewarded video maps to the same onAdClosed call as dismissing an interstitial.
     */
    @Override
    public void onRewardedVideoClosed() {
        MediationAdListener listener = getListener();
        if (listener != null) {
            listener.onAdClosed(this);
        }
    }

    /**
     * Completing the rewarded video is what grants the reward to the listener.
     */
    @Override
    public void onRewardedVideoCompleted() {
        MediationAdListener listener = getListener();
        if (listener != null) {
            listener.onUserEarnedReward(this);
        }
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        MediationAdListener listener = getListener();
        if (listener != null) {
            listener.onAdImpression(this);
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
        MediationAdListener listener = getListener();
        if (listener != null) {
            listener.onAdClicked(this);
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        FullscreenAdRequest callback = loadCallback;
        if (callback != null) {
            callback.onAdLoaded(this);
        }
        loadCallback = null;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        FullscreenAdRequest callback = loadCallback;
        if (callback != null) {
            callback.onError(FacebookUtils.toCoreError(adError));
        }
        loadCallback = null;
    }
}
