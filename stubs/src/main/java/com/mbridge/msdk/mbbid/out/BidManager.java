// Stand-in for the Mintegral SDK (com.mbridge.msdk.mbbid.out.BidManager): only the members this project calls.
package com.mbridge.msdk.mbbid.out;

import com.mbridge.msdk.MBridgeSDK;
import com.mbridge.msdk.mbbid.common.BidResponsedEx;

/**
 * A bid for one unit; answers on the main looper with a bid at the request's floor price + 0.5.
 */
public class BidManager {
    private final CommonBidRequestParams params;
    private BidListennning listener;

    public BidManager(CommonBidRequestParams params) {
        this.params = params;
    }

    public void setBidListener(BidListennning listener) {
        this.listener = listener;
    }

    public void bid() {
        MBridgeSDK.MAIN.post(new Runnable() {
            @Override
            public void run() {
                BidListennning l = listener;
                if (l == null) return;
                String error = MBridgeSDK.loadError(params.unitId);
                if (error != null) l.onFailed(error);
                else l.onSuccessed(new BidResponsedEx(String.valueOf(Double.parseDouble(params.floorPrice) + 0.5),
                        "token_" + params.unitId, "creative_" + params.unitId));
            }
        });
    }
}
