// Stand-in for the Mintegral SDK (com.mbridge.msdk.newinterstitial.out.MBNewInterstitialHandler): only the members this project calls.
package com.mbridge.msdk.newinterstitial.out;

import android.content.Context;

import com.mbridge.msdk.out.strategy.base.NonBidAdHandler;

public class MBNewInterstitialHandler extends NonBidAdHandler {
    public MBNewInterstitialHandler(Context context, String placementId, String unitId) {
        super(placementId, unitId, false);
    }
}
