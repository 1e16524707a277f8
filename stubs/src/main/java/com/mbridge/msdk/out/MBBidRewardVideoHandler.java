// Stand-in for the Mintegral SDK (com.mbridge.msdk.out.MBBidRewardVideoHandler): only the members this project calls.
package com.mbridge.msdk.out;

import android.content.Context;

import com.mbridge.msdk.out.strategy.base.BidAdHandler;

public class MBBidRewardVideoHandler extends BidAdHandler {
    public MBBidRewardVideoHandler(Context context, String placementId, String unitId) {
        super(placementId, unitId, true);
    }
}
