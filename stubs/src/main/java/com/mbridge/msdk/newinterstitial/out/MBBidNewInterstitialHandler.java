// Stand-in for the Mintegral SDK (com.mbridge.msdk.newinterstitial.out.MBBidNewInterstitialHandler): only the members this project calls.
package com.mbridge.msdk.newinterstitial.out;

import android.content.Context;

import com.mbridge.msdk.out.strategy.base.BidAdHandler;

public class MBBidNewInterstitialHandler extends BidAdHandler {
    public MBBidNewInterstitialHandler(Context context, String placementId, String unitId) {
        super(placementId, unitId, false);
    }
}
