/*
 * Turns the Google SDK's query-info result into an outcome for a bid-signal request: the query
 * string on success, or a code-0 error carrying the failure text.
 */
package com.velvovik.adapters.google;

import com.velvovik.mediation.core.BidSignalsRequest;
import com.google.android.gms.ads.query.QueryInfo;
import com.google.android.gms.ads.query.QueryInfoGenerationCallback;

import unnamed.MediationError;

public final class GoogleQueryInfoCallback extends QueryInfoGenerationCallback {

    public final BidSignalsRequest request;

    public GoogleQueryInfoCallback(BidSignalsRequest request) {
        this.request = request;
    }

    @Override
    public void onSuccess(QueryInfo queryInfo) {
        request.onSignalsCollected(queryInfo.getQuery());
    }

    @Override
    public void onFailure(String error) {
        request.onError(new MediationError(0, error));
    }
}
