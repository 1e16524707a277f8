package com.velvovik.adapters.google;

import com.velvovik.adapters.google.core.BridgeRegistry;
import com.velvovik.internal.content.banner.BannerLoader;
import com.velvovik.mediation.core.BannerRequest;
import com.velvovik.mediation.core.MediationLoadCallback;
import com.velvovik.mediation.core.MediationRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.ResponseInfo;

/**
 * Banner load callback. The listener, wrapper and adapter fields are inherited from
 * BannerAdListener.
 */
public final class BannerLoadCallback extends BannerAdListener implements MediationLoadCallback {

    public AdView adView;

    @Override
    public final void onAdLoaded() {
        AdView localAdView = adView;
        if (localAdView != null) {
            MediationRequest request = listener;
            BannerRequest localListener = (request instanceof BannerRequest) ? (BannerRequest) request : null;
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

                ((BannerLoader) localListener).onBannerLoaded(adapter, null);

                // Clearing adView makes any repeated onAdLoaded a no-op.
                adView = null;
            }
        }
    }
}
