/*
 * Receives the load result for a fullscreen ad and delivers it once to the pending
 * FullscreenAdRequest. A loaded InterstitialAd or RewardedAd is wrapped in UnityInterstitialAd or
 * UnityRewardedAd, while a null ad or an object of any other type is reported as an error.
 */
package com.velvovik.adapters.unity;

import androidx.annotation.Nullable;

import com.velvovik.mediation.core.AdLoadHandler;
import com.velvovik.mediation.core.FullscreenAdRequest;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d;
import com.unity3d.ads.InterstitialAd;
import com.unity3d.ads.LoadListener;
import com.unity3d.ads.RewardedAd;
import com.unity3d.ads.UnityAdsError;

import unnamed.MediationError;

public final class UnityAdLoadListener implements AdLoadHandler, LoadListener {

    /**
     * Pending request. It must be set before the result arrives, because a result that finds it
     * null is dropped.
     */
    public FullscreenAdRequest loadCallback;

    @Override
    public void onAdLoaded(@Nullable Object ad, @Nullable UnityAdsError error) {
        FullscreenAdRequest callback = this.loadCallback;
        if (callback == null) return;
        // Cleared before dispatching, so a second result from the SDK finds null and is ignored.
        this.loadCallback = null;
        if (ad == null) {
            callback.onError(d.unityError(error));
        } else if (ad instanceof InterstitialAd) {
            callback.onAdLoaded(new UnityInterstitialAd((InterstitialAd) ad));
        } else if (ad instanceof RewardedAd) {
            callback.onAdLoaded(new UnityRewardedAd((RewardedAd) ad));
        } else {
            callback.onError(new MediationError(
                    "Loaded not implemented type " + ad.getClass().getName()));
        }
    }
}
