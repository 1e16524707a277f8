package com.velvovik.mediation.core;

import com.velvovik.internal.services.AppInfo;
import com.velvovik.internal.services.Logger;

/**
 * Request of a full-screen ad.
 */
public interface FullscreenAdRequest extends MediationRequest {
    /**
     * The full-screen content loaded.
     */
    void onAdLoaded(MediationAd ad);

    /**
     * The host app's info (its name), for networks that show it with the ad.
     */
    default AppInfo getAppInfo() {
        return new AppInfo(Logger.INSTANCE.getContext());
    }
}
