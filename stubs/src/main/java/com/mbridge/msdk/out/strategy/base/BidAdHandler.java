// Stand-in for the Mintegral SDK (com.mbridge.msdk.out.strategy.base.BidAdHandler): only the members this project calls.
package com.mbridge.msdk.out.strategy.base;

import android.app.Activity;

/**
 * A full-screen handler that loads a won bid by its token.
 */
public abstract class BidAdHandler extends BaseAdHandler {
    protected BidAdHandler(String placementId, String unitId, boolean rewarded) {
        super(placementId, unitId, rewarded);
    }

    public void loadFromBid(String token) {
        startLoad();
    }

    public boolean isBidReady() {
        return loaded;
    }

    public void showFromBid(Activity activity) {
        startShow(activity);
    }

    public void showFromBid() {
        startShow(null);
    }
}
