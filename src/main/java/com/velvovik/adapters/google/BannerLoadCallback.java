/*
 * Handles a banner load success for the AdView kept in adView, which must be set before the load.
 * The view is wrapped in a BannerAdapter, given a bridge when the view has ResponseInfo, stored as
 * loadedAd and handed to the request as banner content. When adView is unset or the request is not
 * a banner request, nothing happens.
 */
package com.velvovik.adapters.google;

import com.velvovik.adapters.google.core.BridgeRegistry;
import com.velvovik.internal.content.banner.BannerContentRequest;
import com.velvovik.mediation.core.BannerAdRequest;
import com.velvovik.mediation.core.AdLoadHandler;
import com.velvovik.mediation.core.MediationRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.ResponseInfo;

/**
 * Banner load callback. The request, wrapper and loadedAd fields are inherited from
 * BannerAdListener.
 */
public final class BannerLoadCallback extends BannerAdListener implements AdLoadHandler {

    public AdView adView;

    @Override
    public final void onAdLoaded() {
        AdView localAdView = adView;
        if (localAdView != null) {
            MediationRequest request = this.request;
            BannerAdRequest bannerRequest = (request instanceof BannerAdRequest) ? (BannerAdRequest) request : null;
            if (bannerRequest != null) {
                BannerAdapter adapter = new BannerAdapter(localAdView);
                ResponseInfo responseInfo = localAdView.getResponseInfo();
                // The bridge is created while request is still set; it is cleared only after that
                // call.
                this.wrapper = responseInfo != null && request != null
                        ? BridgeRegistry.createBridge(adapter, this, responseInfo, request) : null;
                this.loadedAd = adapter;
                this.request = null;

                ((BannerContentRequest) bannerRequest).onContentLoaded(adapter, null);

                // Clearing adView last means a second onAdLoaded finds it null and does not
                // deliver the banner twice.
                adView = null;
            }
        }
    }
}
