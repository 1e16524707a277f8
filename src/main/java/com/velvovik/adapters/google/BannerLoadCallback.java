package com.velvovik.adapters.google;

import com.velvovik.adapters.google.core.BridgeRegistry;
import com.velvovik.internal.content.banner.BannerContentRequest;
import com.velvovik.mediation.core.BannerAdRequest;
import com.velvovik.mediation.core.AdLoadHandler;
import com.velvovik.mediation.core.MediationRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.ResponseInfo;

/**
 * Banner load callback. The listener, wrapper and adapter fields are inherited from
 * BannerAdListener.
 */
public final class BannerLoadCallback extends BannerAdListener implements AdLoadHandler {

    public AdView adView;

    @Override
    public final void onAdLoaded() {
        AdView localAdView = adView;
        if (localAdView != null) {
            MediationRequest request = listener;
            BannerAdRequest localListener = (request instanceof BannerAdRequest) ? (BannerAdRequest) request : null;
            if (localListener != null) {
                BannerAdapter adapter = new BannerAdapter(localAdView);
                ResponseInfo ri = localAdView.getResponseInfo();
                // The bridge is created while listener is still set; it is cleared only after that
                // call.
                MediationRequest currentListener = this.listener;
                this.wrapper = ri != null && currentListener != null
                        ? BridgeRegistry.createBridge(adapter, this, ri, currentListener) : null;
                this.adapter = adapter;
                this.listener = null;

                ((BannerContentRequest) localListener).onContentLoaded(adapter, null);

                // Clearing adView makes any repeated onAdLoaded a no-op.
                adView = null;
            }
        }
    }
}
