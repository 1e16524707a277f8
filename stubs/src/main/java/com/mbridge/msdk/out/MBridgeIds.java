// Stand-in for the Mintegral SDK (com.mbridge.msdk.out.MBridgeIds): the ids an event is about.
package com.mbridge.msdk.out;

public class MBridgeIds {
    public final String placementId;
    public final String unitId;

    public MBridgeIds(String placementId, String unitId) {
        this.placementId = placementId;
        this.unitId = unitId;
    }
}
