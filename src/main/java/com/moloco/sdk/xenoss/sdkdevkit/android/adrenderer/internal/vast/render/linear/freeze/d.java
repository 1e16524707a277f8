package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze;

import android.util.Log;

import com.velvovik.internal.services.Logger;
import com.velvovik.mediation.api.MediationAdListener;
import com.velvovik.mediation.core.MediationAd;
import com.velvovik.mediation.core.MediationAdBase;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.w;
import com.unity3d.ads.UnityAdsError;
import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.mediation.impression.LevelPlayImpressionData;
import com.ironsource.mediationsdk.logger.IronSourceError;

import unnamed.MediationError;

/**
 * Helpers of this SDK's core and adapters (not part of the Moloco SDK).
 */
public final class d {
    private d() {
    }

    /**
     * A Unity Ads error as a MediationError: not initialized 6, an invalid (empty) placement or
     * game id 10, no fill 3; other errors and a missing error 0, with Unity's message.
     */
    public static MediationError unityError(UnityAdsError error) {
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
    public static void levelPlayAdLoaded(MediationAdBase ad, LevelPlayAdInfo info, String adNetwork, String unitName) {
        Double revenue = info.getRevenue();
        ad.cpm = revenue != null ? revenue * 1000.0 : 0.0;
        ad.networkId = 14;
        ad.winnerNetworkId = 14;
        if (w.isLoggable(ad, Log.DEBUG)) {
            Logger.log(Log.DEBUG, ad, unitName + ": LevelPlay loaded " + adNetwork + " ad");
        }
    }

    /**
     * An ironSource (demand-only or ironSource Ads) error as a MediationError: not initialized 6,
     * an invalid (empty) instance id 10, no fill 3, not ready 1; other errors 0, with the message.
     */
    public static MediationError ironSourceError(IronSourceError error) {
        int code;
        switch (error.getErrorCode()) {
            case IronSourceError.NOT_INITIALIZED:
                code = 6;
                break;
            case IronSourceError.INVALID_ID:
                code = 10;
                break;
            case IronSourceError.NO_FILL:
                code = 3;
                break;
            case IronSourceError.NOT_READY:
                code = 1;
                break;
            default:
                code = 0;
        }
        return new MediationError(code, error.getErrorMessage());
    }

    /**
     * A LevelPlay error as a MediationError: not initialized 6, an invalid (empty) unit id 10,
     * no fill 3; other errors 0, with LevelPlay's message.
     */
    public static MediationError levelPlayError(LevelPlayAdError error) {
        int code;
        switch (error.getErrorCode()) {
            case LevelPlayAdError.NOT_INITIALIZED:
                code = 6;
                break;
            case LevelPlayAdError.INVALID_UNIT:
                code = 10;
                break;
            case LevelPlayAdError.NO_FILL:
                code = 3;
                break;
            default:
                code = 0;
        }
        return new MediationError(code, error.getErrorMessage());
    }

    /**
     * LevelPlay changed the info of its loaded ad: an ad that does not serve the core ad
     * (loadedAd null) takes the new price (LevelPlay gives the revenue of one impression).
     */
    public static void levelPlayAdInfoChanged(Object ad, LevelPlayAdInfo info, MediationAd loadedAd) {
        if (loadedAd != null) return;
        Double revenue = info.getRevenue();
        if (revenue != null) ((MediationAdBase) ad).cpm = revenue * 1000.0;
    }

    /**
     * LevelPlay reported the impression of the ad: an ad that does not serve the core ad (loadedAd
     * null) first takes the impression revenue as its precise price; then the ad's listener gets
     * the impression.
     */
    public static void levelPlayImpression(Object ad, LevelPlayImpressionData data, MediationAd loadedAd) {
        MediationAdBase base = (MediationAdBase) ad;
        Double revenue = data.getRevenue();
        if (loadedAd == null && revenue != null) {
            base.cpm = revenue * 1000.0;
            base.revenuePrecision = 1;
        }
        MediationAdListener listener = base.getListener();
        if (listener != null) listener.onAdImpression(base);
    }
}
