/*
 * A screen ad that can build a single "Direct" loader from the config. It does so only when no
 * unit is configured for its format and the config's casId contains a slash, and the casId then
 * becomes the content's unit id. Load results are passed straight on to ScreenAd.
 */
package com.velvovik.internal.content.screen;

import android.content.Context;
import android.util.Log;

import com.velvovik.internal.main.MediationConfig;
import com.velvovik.internal.mediation.NetworkInfo;
import com.velvovik.internal.mediation.AdapterStatus;
import com.velvovik.internal.mediation.UnitInfo;
import com.velvovik.internal.services.Logger;
import com.velvovik.mediation.core.MediationAd;

import unnamed.MediationError;
import unnamed.StringUtils;

public final class DirectAd extends ScreenAd {

    public DirectAd(Context context, String managerID, int adType) {
        super(context, managerID, adType);
    }

    @Override
    public final UnitInfo createDirectLoader(MediationConfig config) {
        int type = adContent.adType;
        if (type == 0) {
            // An ad type of 0 is rejected by throwing, which raises a NullPointerException.
            throw null;
        }
        // A unit already configured for this format takes precedence, so no direct loader is made.
        if (config.formatUnits[com.velvovik.internal.AdFormats.indexOf(type)] != null) {
            return null;
        }
        String managerID = config.casId;
        // Only a casId that contains '/' is accepted as a direct unit id. A null casId also yields
        // no loader.
        if (managerID == null || !StringUtils.containsChar(managerID, '/')) {
            return null;
        }
        NetworkInfo adapterInfo = NetworkInfo.direct;
        // When the adapter is not integrated, the error is logged and no loader is returned.
        if (adapterInfo.getStatus(true) == AdapterStatus.NOT_INTEGRATED) {
            Logger.log(Log.ERROR, this, "Ads configuration requires integration of " + adapterInfo.name
                    + " adapter version " + adapterInfo.version
                    + ". Please contact your account manager for support.");
            return null;
        }
        UnitInfo loader = new UnitInfo(
                adapterInfo,
                "Direct",
                12);
        // Set only after every check has passed, so a rejected config leaves unitId unchanged.
        adContent.unitId = managerID;
        return loader;
    }

    @Override
    public final void onAdLoaded(MediationAd ad) {
        super.onAdLoaded(ad);
    }

    @Override
    public final void onLoadError(MediationError error) {
        super.onLoadError(error);
    }
}
