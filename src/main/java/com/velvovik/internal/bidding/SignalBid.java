package com.velvovik.internal.bidding;

import com.velvovik.internal.content.nativead.NativeAdLoader2;
import com.velvovik.internal.mediation.UnitInfo;

/**
 * A server-to-server bid of a network whose adapter collects bid signals (Google's query info,
 * the Liftoff bidding token): the signals are posted as they are to the endpoint, with the unit id
 * and the bid floor in its query, and the answer is an OpenRTB bid response whose markup the
 * network's adapter loads.
 */
public final class SignalBid extends NetworkBid {

    public SignalBid(UnitInfo unit, NativeAdLoader2 loader, String endpoint) {
        super(unit, loader, endpoint);
    }

    @Override
    public String getBidderName() {
        return unit.network.name;
    }
}
