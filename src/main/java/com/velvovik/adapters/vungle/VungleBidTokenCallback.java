/*
 * Bridges the SDK's bid-token callback to a BidSignalsRequest, passing a collected token on as
 * signals and an error message on as a MediationError.
 */
package com.velvovik.adapters.vungle;

import androidx.annotation.NonNull;

import com.velvovik.mediation.core.BidSignalsRequest;
import com.vungle.ads.BidTokenCallback;

import unnamed.MediationError;

public final class VungleBidTokenCallback implements BidTokenCallback {

    @NonNull
    public final BidSignalsRequest request;

    public VungleBidTokenCallback(@NonNull BidSignalsRequest request) {
        this.request = request;
    }

    @Override
    public void onBidTokenCollected(@NonNull String token) {
        request.onSignalsCollected(token);
    }

    @Override
    public void onBidTokenError(@NonNull String error) {
        // Every token error carries code 0 together with the SDK's message text.
        request.onError(new MediationError(0, error));
    }
}
