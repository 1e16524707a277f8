package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze;

import com.velvovik.internal.services.Logger;
import com.velvovik.mediation.core.MediationAdBase;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.w;
import com.unity3d.mediation.LevelPlayAdInfo;

/**
 * Project helpers kept under this name (not part of the Moloco SDK).
 */
public final class d {
    private d() {
    }

    /**
     * LevelPlay served another network's ad instead of the core unit's: the ad takes that ad's
     * price (LevelPlay gives the revenue of one impression) and the winner, ironSource (14), that
     * the core ad's loss notice names.
     */
    public static void K(MediationAdBase ad, LevelPlayAdInfo info, String adNetwork, String unitName) {
        Double revenue = info.getRevenue();
        ad.cpm = revenue != null ? revenue * 1000.0 : 0.0;
        ad.networkId = 14;
        ad.lossReason = 14;
        if (w.y(ad, 3)) {
            Logger.log(3, ad, unitName + ": LevelPlay loaded " + adNetwork + " ad");
        }
    }
}
