package com.velvovik.internal.bidding;

import com.velvovik.internal.content.nativead.NativeAdLoader2;
import com.velvovik.internal.mediation.UnitInfo;

/**
 * Base of the server-to-server bidders (OpenRTB over HTTP to the given endpoint).
 */
public abstract class BidSource extends NetworkBid {
    public BidSource(UnitInfo unit, NativeAdLoader2 loader, String endpoint) {
        super(unit, loader, endpoint);
    }
}
