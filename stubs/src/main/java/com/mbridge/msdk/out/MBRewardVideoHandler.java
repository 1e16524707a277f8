// Stand-in for the Mintegral SDK (com.mbridge.msdk.out.MBRewardVideoHandler): only the members this project calls.
package com.mbridge.msdk.out;

import android.content.Context;

import com.mbridge.msdk.out.strategy.base.NonBidAdHandler;

public class MBRewardVideoHandler extends NonBidAdHandler {
    public MBRewardVideoHandler(Context context, String placementId, String unitId) {
        super(placementId, unitId, true);
    }
}
