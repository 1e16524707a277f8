package com.velvovik.adapters.vungle;

import androidx.annotation.NonNull;

import com.velvovik.internal.content.nativead.NativeAdLoader2;
import com.velvovik.mediation.core.BidSignalsRequest;
import com.vungle.ads.BidTokenCallback;

import unnamed.MediationError;

/**
 * Completes a signals request with either the collected bid token or an error.
 */
public final class VungleBidTokenCallback implements BidTokenCallback {

    @NonNull
    public final BidSignalsRequest listener;

    public VungleBidTokenCallback(@NonNull BidSignalsRequest listener) {
        this.listener = listener;
    }

    @Override
    public void onBidTokenCollected(@NonNull String token) {
        ((NativeAdLoader2) listener).onSignalsCollected(token);
    }

    @Override
    public void onBidTokenError(@NonNull String error) {
        ((NativeAdLoader2) listener).onError(new MediationError(0, error));
    }
}
