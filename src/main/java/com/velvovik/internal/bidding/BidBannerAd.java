/*
 * Loads bid-based content for a request declared as a bid, fullscreen, interstitial and rewarded
 * request. If a bid response is already stored, it takes the parent's normal content path.
 * Otherwise it asks an RTB adapter to fetch a bid. For other adapters, or when client RTB is
 * disabled, it reports an error.
 */
package com.velvovik.internal.bidding;

import com.velvovik.internal.content.banner.BannerContentRequest;
import com.velvovik.internal.services.Logger;
import com.velvovik.internal.mediation.ContextServiceImpl;
import com.velvovik.mediation.core.AdLoadHandler;
import com.velvovik.mediation.core.FullscreenAdRequest;
import com.velvovik.mediation.core.BidRequest;
import com.velvovik.mediation.core.InterstitialAdRequest;
import com.velvovik.mediation.core.MediationAd;
import com.velvovik.mediation.core.MediationAdapter;
import com.velvovik.mediation.core.RewardedAdRequest;
import com.velvovik.mediation.core.RtbAdapter;

import org.json.JSONException;

import unnamed.MediationError;

public final class BidBannerAd extends BannerContentRequest
        implements BidRequest, FullscreenAdRequest, InterstitialAdRequest, RewardedAdRequest {
    @Override
    public final ContextServiceImpl getContextService() {
        return Logger.contextService;
    }

    @Override
    public final AdLoadHandler loadAdContent(MediationAdapter adapter) throws JSONException {
        // BidWrapper.onAdLoaded leaves responseBody non-null, so a loaded bid is not fetched a
        // second time.
        if (responseBody != null) {
            return super.loadAdContent(adapter);
        }
        if (adapter instanceof RtbAdapter) {
            RtbAdapter rtbAdapter = (RtbAdapter) adapter;
            if (rtbAdapter.isClientRtbDisabled()) {
                onError(new MediationError("Client RTB disabled"));
                // Returning null after onError means there is no load handler to track.
                return null;
            }
            // The adapter gets this request as the bid request, and its handler goes back to the
            // caller.
            return rtbAdapter.fetchAdBid(this);
        }
        onError(new MediationError("Fetch ad bid failed for not RTB adapter"));
        return null;
    }

    @Override
    public final void onAdLoaded(MediationAd ad) {
        ad.getClass();
        onContentLoaded(ad, null);
    }

    public BidBannerAd(int type, String unitId) {
        super(type, unitId);
    }
}
