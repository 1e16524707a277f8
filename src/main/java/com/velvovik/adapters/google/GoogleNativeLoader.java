/*
 * A loaded Google native ad becomes a NativeAdapter: its assets are copied, a bridge is attached
 * if this callback carries one, and the ad goes to the waiting request. The request field is the
 * one-shot link between this callback and its loader.
 */
package com.velvovik.adapters.google;

import com.velvovik.adapters.google.core.BridgeRegistry;
import com.velvovik.internal.content.nativead.NativeAdLoader2;
import com.velvovik.mediation.core.AdLoadHandler;
import com.velvovik.mediation.core.MediationRequest;
import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Native load callback: the loaded Google NativeAd becomes NativeAdapter content with its assets.
 * The failure, click, impression and paid events are handled as for banners (BannerAdListener).
 */
public final class GoogleNativeLoader extends BannerAdListener implements NativeAd.OnNativeAdLoadedListener, AdLoadHandler {

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        MediationRequest request = this.request;
        // The request is cleared once content is delivered, so null means nothing waits, and the
        // new ad is destroyed.
        if (request == null) {
            nativeAd.destroy();
            return;
        }
        NativeAdapter ad = new NativeAdapter();
        ad.nativeAd = nativeAd;
        ad.title = nativeAd.getHeadline();
        ad.body = nativeAd.getBody();
        ad.callToAction = nativeAd.getCallToAction();
        ad.advertiser = nativeAd.getAdvertiser();
        ad.store = nativeAd.getStore();
        ad.price = nativeAd.getPrice();
        ad.starRating = nativeAd.getStarRating();
        NativeAd.Image icon = nativeAd.getIcon();
        if (icon != null) {
            ad.icon = icon.getDrawable();
            ad.iconUri = icon.getUri();
        }
        ad.hasMediaContent = nativeAd.getMediaContent() != null;
        // Set without a check, because Google native ads show their own AdChoices.
        ad.hasAdChoices = true;
        // createBridge returns null unless this callback carries a bridge request. It also removes
        // that request from the registry.
        ad.wrapper = wrapper = BridgeRegistry.createBridge(ad, this, nativeAd.getResponseInfo(), request);
        nativeAd.setOnPaidEventListener(this);
        loadedAd = ad;
        // The request is cleared before delivery, so any later native ad for this callback is
        // destroyed.
        this.request = null;
        ((NativeAdLoader2) request).onContentLoaded(ad, null);
    }
}
