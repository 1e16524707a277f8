package com.velvovik.adapters.pubmatic;

import com.velvovik.internal.content.AdapterConfig;
import com.velvovik.internal.content.nativead.NativeAdLoader2;
import com.velvovik.mediation.core.AdLoadHandler;
import com.velvovik.mediation.core.FullscreenAdRequest;
import com.velvovik.mediation.core.InterstitialAdRequest;
import com.velvovik.mediation.core.MediationAdapter;
import com.velvovik.mediation.core.RewardedAdRequest;

/**
 * PubMatic OpenWrap (network 28), reached over HTTP only: its bidding units bid server to server
 * (PubMaticBidSource) with no signals from the app, and a won bid's markup is the ad
 * (interstitial and rewarded).
 */
public class PubMaticAdapter extends MediationAdapter {

    public PubMaticAdapter() {
        this(28);
    }

    /**
     * Another network whose bids come server to server with a markup of the same kind (Pangle).
     */
    protected PubMaticAdapter(int networkId) {
        config = new AdapterConfig(networkId);
    }

    @Override
    public void collectSignals(NativeAdLoader2 request) {
        request.onSignalsCollected("");
    }

    @Override
    public AdLoadHandler loadAd(InterstitialAdRequest request) {
        return loadMarkup(request);
    }

    @Override
    public AdLoadHandler loadAd(RewardedAdRequest request) {
        return loadMarkup(request);
    }

    private AdLoadHandler loadMarkup(FullscreenAdRequest request) {
        NativeAdLoader2 loader = (NativeAdLoader2) request;
        MarkupAd ad = new MarkupAd(loader.responseBody, loader.adType == 6);
        // The won bid's price (precise)
        ad.cpm = loader.bidPrice;
        ad.revenuePrecision = 1;
        request.onAdLoaded(ad);
        return null;
    }
}
