/*
 * Adapts a loaded interstitial from the ad SDK to the mediation fullscreen content contract. The
 * constructor subscribes to expiry. show plays the ad on the listener's activity with a default
 * ShowConfiguration and registers this object as the show listener. The SDK's show callbacks are
 * then mapped onto listener events: start becomes impression, click stays click, completion
 * becomes close and failure becomes show failure.
 */
package com.velvovik.adapters.unity;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.velvovik.mediation.api.MediationAdListener;
import com.velvovik.mediation.core.FullscreenAdContent;
import com.velvovik.mediation.core.MediationAdBase;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d;
import com.unity3d.ads.AdExpiredListener;
import com.unity3d.ads.InterstitialAd;
import com.unity3d.ads.InterstitialShowListener;
import com.unity3d.ads.ShowConfiguration;
import com.unity3d.ads.ShowFinishState;
import com.unity3d.ads.UnityAdsError;

public final class UnityInterstitialAd extends MediationAdBase
        implements FullscreenAdContent, InterstitialShowListener, AdExpiredListener {

    public final InterstitialAd interstitialAd;

    /**
     * Expiry is hooked at construction, so an ad that expires before it is shown still reaches
     * onAdExpired.
     */
    public UnityInterstitialAd(@NonNull InterstitialAd ad) {
        this.interstitialAd = ad;
        ad.setOnAdExpired(this);
    }

    @Override
    public void show(@NonNull MediationAdListener listener) {
        Activity activity = listener.getActivity(this);
        // With no activity the show is skipped silently, and no failure is reported to the
        // listener.
        if (activity == null) return;
        ShowConfiguration configuration = new ShowConfiguration.Builder().build();
        interstitialAd.show(activity, configuration, this);
    }

    @Override
    public void onStarted(@NonNull Object ad) {
        MediationAdListener listener = getListener();
        if (listener != null) listener.onAdImpression(this);
    }

    @Override
    public void onClicked(@NonNull Object ad) {
        MediationAdListener listener = getListener();
        if (listener != null) listener.onAdClicked(this);
    }

    @Override
    public void onCompleted(@NonNull Object ad, @NonNull ShowFinishState state) {
        MediationAdListener listener = getListener();
        if (listener != null) listener.onAdClosed(this);
    }

    @Override
    public void onFailed(@NonNull Object ad, @NonNull UnityAdsError error) {
        MediationAdListener listener = getListener();
        if (listener != null) {
            listener.onAdFailedToShow(d.unityError(error), this);
        }
    }

    // AdExpiredListener
    @Override
    public void onAdExpired(@NonNull Object ad) {
        MediationAdListener listener = getListener();
        if (listener != null) {
            listener.onAdExpired(this);
        }
    }
}
