// Stand-in for the Google Mobile Ads SDK: only the members this project calls.
package com.google.android.gms.ads;

import android.app.Activity;

/**
 * What the app open, interstitial and rewarded ads share: their callbacks and the show.
 */
public abstract class FullScreenAdBase {
    private final ResponseInfo responseInfo = new ResponseInfo();
    private FullScreenContentCallback contentCallback;
    private OnPaidEventListener paidEventListener;
    private OnUserEarnedRewardListener rewardListener;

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
     * Reports the shown content and the impression on the main looper.
     */
    protected void showAd(Activity activity, OnUserEarnedRewardListener listener) {
        rewardListener = listener;
        MobileAds.post(() -> {
            MobileAds.adOnScreen = this;
            FullScreenContentCallback callback = contentCallback;
            if (callback != null) {
                callback.onAdShowedFullScreenContent();
                callback.onAdImpression();
            }
        });
    }

    void clicked() {
        FullScreenContentCallback callback = contentCallback;
        if (callback != null) callback.onAdClicked();
    }

    void rewarded() {
        OnUserEarnedRewardListener listener = rewardListener;
        if (listener != null) listener.onUserEarnedReward(null);
    }

    void dismissed() {
        FullScreenContentCallback callback = contentCallback;
        if (callback != null) callback.onAdDismissedFullScreenContent();
    }
}
