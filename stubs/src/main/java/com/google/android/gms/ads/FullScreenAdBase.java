// Stand-in for the Google Mobile Ads SDK: only the members this project calls.
package com.google.android.gms.ads;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.mediation.MediationAppOpenAdCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;

import java.util.function.Consumer;
import java.util.function.Function;

/**
 * What the app open, interstitial and rewarded ads share: their callbacks and the show. An ad that
 * a custom mediation adapter loaded is shown through that adapter's ad, and is the callback of its
 * events.
 */
public abstract class FullScreenAdBase implements MediationInterstitialAdCallback,
        MediationRewardedAdCallback, MediationAppOpenAdCallback {
    private final ResponseInfo responseInfo = new ResponseInfo();
    private FullScreenContentCallback contentCallback;
    private OnPaidEventListener paidEventListener;
    private OnUserEarnedRewardListener rewardListener;
    /**
     * The show of the custom mediation adapter's ad that this ad serves, or null.
     */
    private Consumer<Context> customShow;

    /**
     * The load callback of a custom mediation adapter whose loaded ad this ad serves: this ad goes
     * to the app's callback, and is the callback of the adapter's ad.
     */
    @SuppressWarnings("unchecked")
    protected <A, C, T extends FullScreenAdBase> CustomEventLoad<A, C> serving(
            Function<A, Consumer<Context>> show, Consumer<T> loaded, Consumer<LoadAdError> failed) {
        return new CustomEventLoad<>(custom -> {
            customShow = show.apply(custom);
            loaded.accept((T) this);
            return (C) this;
        }, failed);
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        contentCallback = callback;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        paidEventListener = listener;
    }

    public void setImmersiveMode(boolean immersiveMode) {
    }

    /**
     * Reports the shown content and the impression on the main looper (a custom mediation
     * adapter's ad: shows it, and it reports them).
     */
    protected void showAd(Activity activity, OnUserEarnedRewardListener listener) {
        rewardListener = listener;
        MobileAds.post(() -> {
            if (customShow != null) {
                customShow.accept(activity);
                return;
            }
            MobileAds.adOnScreen = this;
            onAdOpened();
            reportAdImpression();
        });
    }

    @Override
    public void reportAdClicked() {
        FullScreenContentCallback callback = contentCallback;
        if (callback != null) callback.onAdClicked();
    }

    @Override
    public void onUserEarnedReward() {
        OnUserEarnedRewardListener listener = rewardListener;
        if (listener != null) listener.onUserEarnedReward(null);
    }

    @Override
    public void onAdClosed() {
        FullScreenContentCallback callback = contentCallback;
        if (callback != null) callback.onAdDismissedFullScreenContent();
    }

    @Override
    public void onAdOpened() {
        FullScreenContentCallback callback = contentCallback;
        if (callback != null) callback.onAdShowedFullScreenContent();
    }

    @Override
    public void reportAdImpression() {
        FullScreenContentCallback callback = contentCallback;
        if (callback != null) callback.onAdImpression();
    }

    @Override
    public void onAdFailedToShow(AdError error) {
        FullScreenContentCallback callback = contentCallback;
        if (callback != null) callback.onAdFailedToShowFullScreenContent(error);
    }

    @Override
    public void onVideoStart() {
    }

    @Override
    public void onVideoComplete() {
    }
}
