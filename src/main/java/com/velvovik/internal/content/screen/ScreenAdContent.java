/*
 * Loader content for screen ads that serves all three request kinds. It holds the callback that
 * ScreenAd.getUnityCallback reads, and passes each loaded ad to onContentLoaded with a null second
 * argument.
 */
package com.velvovik.internal.content.screen;

import com.velvovik.internal.content.nativead.NativeAdLoader2;
import com.velvovik.mediation.core.AppOpenAdRequest;
import com.velvovik.mediation.core.MediationAd;
import com.velvovik.mediation.core.InterstitialAdRequest;
import com.velvovik.mediation.core.RewardedAdRequest;

import unnamed.UnityAdCallback;

public final class ScreenAdContent extends NativeAdLoader2
        implements InterstitialAdRequest, RewardedAdRequest, AppOpenAdRequest {

    public UnityAdCallback unityListener;

    public ScreenAdContent(int adType, String managerID) {
        super(adType, managerID);
        // Every screen ad content starts at priority 0.
        priority = 0;
    }

    @Override
    public final void onAdLoaded(MediationAd ad) {
        onContentLoaded(ad, null);
    }
}
