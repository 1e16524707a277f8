// Stand-in for the Mintegral SDK (com.mbridge.msdk.out.strategy.base.NonBidAdHandler): only the members this project calls.
package com.mbridge.msdk.out.strategy.base;

import android.app.Activity;

/**
 * A full-screen handler that loads its unit directly.
 */
public abstract class NonBidAdHandler extends BaseAdHandler {
    protected NonBidAdHandler(String placementId, String unitId, boolean rewarded) {
        super(placementId, unitId, rewarded);
    }

    public void load() {
        startLoad();
    }

    public boolean isReady() {
        return loaded;
    }

    public void show(Activity activity) {
        startShow(activity);
    }

    public void show() {
        startShow(null);
    }
}
