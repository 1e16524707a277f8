/*
 * Holds a loaded Google RewardedAd and its bridge, and shows the ad through a mode-0
 * GoogleFullScreenCallback that feeds events back to this ad.
 */
package com.velvovik.adapters.google;

import android.app.Activity;

import com.velvovik.adapters.google.wrapper.MediationBridge;
import com.velvovik.mediation.api.MediationAdListener;
import com.velvovik.mediation.core.MediationAdBase;
import com.velvovik.mediation.core.FullscreenAdContent;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.ServerSideVerificationOptions;

import unnamed.RequestSettings;

public final class GoogleRewardedAd extends MediationAdBase implements FullscreenAdContent {

    public RewardedAd rewardedAd;
    public MediationBridge adWrapper;

    @Override
    public void show(MediationAdListener listener) {
        Activity activity = listener.getActivity(this);
        // With no activity from the listener, nothing is shown and no failure is reported.
        if (activity == null) return;

        GoogleFullScreenCallback adCallback = new GoogleFullScreenCallback(0, this, adWrapper);
        rewardedAd.setFullScreenContentCallback(adCallback);
        rewardedAd.setOnPaidEventListener(adCallback);

        // Any error while reading custom data or building the verification options is swallowed,
        // so the ad still shows without them; the user id defaults to an empty string.
        try {
            String customData = listener.getCustomData();
            if (customData != null) {
                String userId = RequestSettings.INSTANCE.userId;
                ServerSideVerificationOptions serverOptions = new ServerSideVerificationOptions.Builder()
                        .setCustomData(customData)
                        .setUserId(userId == null ? "" : userId)
                        .build();
                rewardedAd.setServerSideVerificationOptions(serverOptions);
            }
        } catch (Throwable ignored) {}

        rewardedAd.setImmersiveMode(true);
        rewardedAd.show(activity, adCallback);
    }

    @Override
    public void destroy() {
        super.destroy();
        // Detaches the content callback first. The bridge field is cleared before destroyAd, so a
        // repeated destroy does not destroy the bridge twice.
        rewardedAd.setFullScreenContentCallback(null);
        MediationBridge bridge = adWrapper;
        if (bridge != null) {
            adWrapper = null;
            bridge.destroyAd();
        }
    }
}
