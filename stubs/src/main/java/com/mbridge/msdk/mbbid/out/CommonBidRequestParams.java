// Stand-in for the Mintegral SDK (com.mbridge.msdk.mbbid.out.CommonBidRequestParams): only the members this project calls.
package com.mbridge.msdk.mbbid.out;

public class CommonBidRequestParams {
    final String placementId;
    final String unitId;
    final String floorPrice;

    public CommonBidRequestParams(String placementId, String unitId, String floorPrice) {
        this.placementId = placementId;
        this.unitId = unitId;
        this.floorPrice = floorPrice;
    }
}
