/*
 * Wraps a banner from the ad SDK as mediation banner content. onAdLoaded keeps the loaded
 * BannerAd, subscribes to its expiry and reports this object to the pending request; createView
 * then returns the SDK's view with the request's layout params. Impression, click, show-failure
 * and expiry callbacks go to the listener from MediationAdBase when one is set, and destroy drops
 * both references.
 */
package com.velvovik.adapters.unity;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velvovik.internal.content.banner.BannerContentRequest;
import com.velvovik.mediation.api.MediationAdListener;
import com.velvovik.mediation.core.AdLoadHandler;
import com.velvovik.mediation.core.BannerAdContent;
import com.velvovik.mediation.core.BannerAdRequest;
import com.velvovik.mediation.core.MediationAdBase;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d;
import com.unity3d.ads.AdExpiredListener;
import com.unity3d.ads.BannerAd;
import com.unity3d.ads.BannerShowListener;
import com.unity3d.ads.LoadListener;
import com.unity3d.ads.UnityAdsError;

public final class UnityBannerAd extends MediationAdBase
        implements BannerAdContent, AdLoadHandler, BannerShowListener, LoadListener, AdExpiredListener {

    /**
     * Null until a successful load and again after destroy. createView reads it unchecked, so it
     * may only be called after a successful load.
     */
    public BannerAd bannerAd;
    public BannerAdRequest loadCallback;

    @NonNull
    @Override
    public View createView(@NonNull BannerAdRequest request, @NonNull MediationAdListener listener) {
        // The request is expected to be a BannerContentRequest; any other BannerAdRequest type
        // fails here with ClassCastException.
        BannerContentRequest bannerRequest = (BannerContentRequest) request;
        View view = bannerAd.getView();
        view.setLayoutParams(bannerRequest.createLayoutParams());
        return view;
    }

    @Override
    public void destroy() {
        super.destroy();
        bannerAd = null;
        loadCallback = null;
    }

    @Override
    public void onAdLoaded(@Nullable Object loaded, @Nullable UnityAdsError error) {
        // Casting null is allowed, so a failed load reaches the null check below with ad null and
        // takes the error branch.
        BannerAd ad = (BannerAd) loaded;
        BannerAdRequest callback = this.loadCallback;
        // A result with no pending request, such as a repeated one or one arriving after destroy,
        // is ignored.
        if (callback == null) return;
        // Cleared before reporting, so the request hears about this load at most once.
        this.loadCallback = null;
        if (ad != null) {
            bannerAd = ad;
            // Expiry is hooked only once a banner exists, so onAdExpired can fire only for a
            // successfully loaded banner.
            ad.setOnAdExpired(this);
            ((BannerContentRequest) callback).onContentLoaded(this, null);
        } else {
            callback.onError(d.unityError(error));
        }
    }

    @Override
    public void onImpression(@NonNull BannerAd ad) {
        MediationAdListener listener = getListener();
        if (listener != null) listener.onAdImpression(this);
    }

    @Override
    public void onClicked(@NonNull BannerAd ad) {
        MediationAdListener listener = getListener();
        if (listener != null) listener.onAdClicked(this);
    }

    @Override
    public void onFailedToShow(@NonNull BannerAd ad, @NonNull UnityAdsError error) {
        MediationAdListener listener = getListener();
        if (listener != null) {
            listener.onAdFailedToShow(d.unityError(error), this);
        }
    }

    @Override
    public void onAdExpired(@NonNull Object ad) {
        MediationAdListener listener = getListener();
        if (listener != null) {
            listener.onAdExpired(this);
        }
    }
}
