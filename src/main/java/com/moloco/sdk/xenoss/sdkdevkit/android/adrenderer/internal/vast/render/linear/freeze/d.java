package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze;

import com.velvovik.internal.services.Logger;
import com.velvovik.mediation.core.MediationAdBase;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.w;
import com.unity3d.ads.UnityAdsError;
import com.unity3d.mediation.LevelPlayAdInfo;

import unnamed.MediationError;

/**
 * Project helpers kept under this name (not part of the Moloco SDK).
 */
public final class d {
    private d() {
    }

    /**
     * A Unity Ads error as a MediationError: not initialized 6, an invalid (empty) placement or
     * game id 10, no fill 3; other errors and a missing error 0, with Unity's message.
     */
    public static MediationError C(UnityAdsError error) {
        if (error == null) return new MediationError(0, null);
        int code;
        switch (error.getCode()) {
            case UnityAdsError.NOT_INITIALIZED:
                code = 6;
                break;
            case UnityAdsError.INVALID_ARGUMENT:
                code = 10;
                break;
            case UnityAdsError.NO_FILL:
                code = 3;
                break;
            default:
                code = 0;
        }
        return new MediationError(code, error.getMessage());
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
