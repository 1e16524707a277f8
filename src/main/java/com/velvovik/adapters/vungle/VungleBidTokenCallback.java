package com.velvovik.adapters.vungle;

import androidx.annotation.NonNull;

import com.velvovik.internal.content.nativead.MediationRequest;
import com.velvovik.mediation.core.SignalsCallback;
import com.vungle.ads.BidTokenCallback;

import unnamed.MediationError;

/**
 * Completes a signals request with either the collected bid token or an error.
 */
public final class VungleBidTokenCallback implements BidTokenCallback {

    @NonNull
    public final SignalsCallback listener;

    public VungleBidTokenCallback(@NonNull SignalsCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onBidTokenCollected(@NonNull String token) {
        ((MediationRequest) listener).onSignalsCollected(token);
    }

    @Override
    public void onBidTokenError(@NonNull String error) {
        ((MediationRequest) listener).onError(new MediationError(0, error));
    }
}
