package com.velvovik.adapters.pangle;

import com.velvovik.adapters.pubmatic.PubMaticAdapter;

/**
 * Pangle (network 19), reached over HTTP only: its bidding units bid server to server
 * (PangleBidSource) with no signals from the app, and a won bid's markup loads as PubMatic's does
 * (MarkupAd; interstitial and rewarded).
 */
public final class PangleAdapter extends PubMaticAdapter {

    public PangleAdapter() {
        super(19);
    }
}
