/*
 * Waits for a native ad from the SDK to load. On success it wraps the ad in a NativeAdWrapper,
 * makes the wrapper the ad's listener and then passes the wrapper to the pending NativeAdRequest.
 * Both loadCallback and nativeAd must be set before the result arrives. Impression and click
 * callbacks here are empty, because after loading the wrapper receives the ad's events.
 */
package com.velvovik.adapters.vungle;

import androidx.annotation.NonNull;

import com.velvovik.adapters.maticoo.NativeAdWrapper;
import com.velvovik.internal.content.nativead.NativeAdLoader2;
import com.velvovik.mediation.core.AdLoadHandler;
import com.velvovik.mediation.core.NativeAdRequest;
import com.moloco.sdk.internal.publisher.k0;
import com.vungle.ads.BaseAd;
import com.vungle.ads.BaseAdListener;
import com.vungle.ads.NativeAd;
import com.vungle.ads.VungleError;

public final class VungleNativeAdListener implements AdLoadHandler, BaseAdListener {

    public NativeAdRequest loadCallback;
    public NativeAd nativeAd;

    @Override
    public void onAdLoaded(@NonNull BaseAd ad) {
        NativeAdRequest callback = loadCallback;
        if (callback == null) return;
        // If nativeAd is null the result is ignored and loadCallback is kept, so the request stays
        // pending.
        NativeAd nativeAd = this.nativeAd;
        if (nativeAd != null) {
            // Both fields are cleared before reporting, so a repeated load result finds no request
            // and returns early.
            loadCallback = null;
            this.nativeAd = null;
            NativeAdWrapper wrapper = new NativeAdWrapper(nativeAd);
            wrapper.creativeId = nativeAd.getCreativeId();
            // From here on, later events from the ad go to the wrapper instead of this object.
            nativeAd.setAdListener(wrapper);
            ((NativeAdLoader2) callback).onContentLoaded(wrapper, null);
        }
    }

    @Override
    public void onAdImpression(@NonNull BaseAd ad) {
        // Not implemented
    }

    @Override
    public void onAdClicked(@NonNull BaseAd ad) {
        // Not implemented
    }

    @Override
    public void onAdFailedToLoad(@NonNull BaseAd ad, @NonNull VungleError error) {
        NativeAdRequest callback = loadCallback;
        if (callback != null) {
            callback.onError(k0.vungleError(error));
        }
        // A failure clears both fields, so a later load result finds no request and is ignored.
        loadCallback = null;
        this.nativeAd = null;
    }

    @Override
    public void onAdFailedToPlay(@NonNull BaseAd ad, @NonNull VungleError error) {
        // Not used
    }

    @Override
    public void onAdStart(@NonNull BaseAd ad) {
        // Not used
    }

    @Override
    public void onAdEnd(@NonNull BaseAd ad) {
        // Not used
    }

    @Override
    public void onAdLeftApplication(@NonNull BaseAd baseAd) {
        // Not used
    }
}
