/*
 * Wraps a fullscreen ad from the ad SDK. Construction itself registers this object as the ad's
 * listener and starts the load with the request's response body. The load result is reported once
 * to the stored request. show then plays the ad on the activity from the listener's context
 * service, and the playback events (start, impression, end, click, reward and play failure) are
 * forwarded to the listener.
 */
package com.velvovik.adapters.vungle;

import androidx.annotation.NonNull;

import com.velvovik.internal.content.nativead.NativeAdLoader2;
import com.velvovik.internal.mediation.ContextServiceImpl;
import com.velvovik.internal.services.Logger;
import com.velvovik.mediation.api.MediationAdListener;
import com.velvovik.mediation.core.AdLoadHandler;
import com.velvovik.mediation.core.FullscreenAdContent;
import com.velvovik.mediation.core.FullscreenAdRequest;
import com.velvovik.mediation.core.MediationAdBase;
import com.moloco.sdk.internal.publisher.k0;
import com.vungle.ads.AdConfig;
import com.vungle.ads.BaseAd;
import com.vungle.ads.BaseFullscreenAd;
import com.vungle.ads.InterstitialAd;
import com.vungle.ads.RewardedAdListener;
import com.vungle.ads.VungleError;

public final class VungleFullscreenAd extends MediationAdBase
        implements RewardedAdListener, FullscreenAdContent, AdLoadHandler {

    public final BaseFullscreenAd fullscreenAd;
    public FullscreenAdRequest loadCallback;

    /**
     * The one-argument form always creates an InterstitialAd with a default AdConfig for the
     * request's unit id; other fullscreen types have to be passed to the two-argument constructor.
     */
    public VungleFullscreenAd(@NonNull FullscreenAdRequest callback) {
        this(new InterstitialAd(Logger.INSTANCE.getContext(),
                        ((NativeAdLoader2) callback).unitId, new AdConfig()),
                callback);
    }

    /**
     * Loading starts inside the constructor, so the callback must be a NativeAdLoader2 carrying
     * the response body; otherwise the cast throws ClassCastException.
     */
    public VungleFullscreenAd(BaseFullscreenAd ad, @NonNull FullscreenAdRequest callback) {
        this.fullscreenAd = ad;
        this.loadCallback = callback;
        // The listener is set before load so the load result reaches this object.
        ad.setAdListener(this);
        ad.load(((NativeAdLoader2) callback).responseBody);
    }

    @Override
    public void show(@NonNull MediationAdListener listener) {
        // The context service is expected to be a ContextServiceImpl, and play receives whatever
        // activity it returns.
        ContextServiceImpl contextService = (ContextServiceImpl) listener.getContextService();
        fullscreenAd.play(contextService.getActivity());
    }

    @Override
    public void destroy() {
        super.destroy();
        // Only the listener is detached; the ad object stays referenced by the final field.
        fullscreenAd.setAdListener(null);
    }

    // RewardedAdListener
    @Override
    public void onAdLoaded(@NonNull BaseAd ad) {
        // The creative id is recorded before the request is notified, so it is already set when
        // the request sees the ad.
        creativeId = ad.getCreativeId();
        FullscreenAdRequest callback = this.loadCallback;
        if (callback != null) callback.onAdLoaded(this);
        // Cleared after reporting, so a repeated load result is not delivered twice.
        this.loadCallback = null;
    }

    @Override
    public void onAdStart(@NonNull BaseAd ad) {
        MediationAdListener listener = getListener();
        if (listener != null) listener.onAdShowed(this);
    }

    @Override
    public void onAdImpression(@NonNull BaseAd ad) {
        MediationAdListener listener = getListener();
        if (listener != null) listener.onAdImpression(this);
    }

    @Override
    public void onAdEnd(@NonNull BaseAd ad) {
        MediationAdListener listener = getListener();
        if (listener != null) listener.onAdClosed(this);
    }

    @Override
    public void onAdClicked(@NonNull BaseAd ad) {
        MediationAdListener listener = getListener();
        if (listener != null) listener.onAdClicked(this);
    }

    @Override
    public void onAdLeftApplication(@NonNull BaseAd ad) {
        // Not implemented
    }

    @Override
    public void onAdRewarded(@NonNull BaseAd ad) {
        MediationAdListener listener = getListener();
        if (listener != null) listener.onUserEarnedReward(this);
    }

    @Override
    public void onAdFailedToLoad(@NonNull BaseAd ad, @NonNull VungleError error) {
        FullscreenAdRequest callback = this.loadCallback;
        if (callback != null) {
            callback.onError(k0.vungleError(error));
        }
        // Failure also ends the load, and any later load result finds no request.
        this.loadCallback = null;
    }

    @Override
    public void onAdFailedToPlay(@NonNull BaseAd ad, @NonNull VungleError error) {
        MediationAdListener listener = getListener();
        if (listener != null) {
            listener.onAdFailedToShow(k0.vungleError(error), this);
        }
    }
}
