package com.velvovik.internal.content.nativead;

import android.content.Context;
import android.util.Log;

import com.velvovik.internal.content.banner.BannerContentAd;
import com.velvovik.internal.content.banner.BannerContentRequest;
import com.velvovik.internal.services.Logger;
import com.velvovik.mediation.MediationNativeAd;
import com.velvovik.sdk.nativead.NativeAdViewBinder;

import unnamed.MediationError;

/**
 * The app's native ad: loads native content (format 7) and binds the loaded ad to the app's views.
 * Its events are the banner ad's.
 */
public final class NativeContentAd extends BannerContentAd {

    public NativeContentAd(Context context, String managerID) {
        super(context, new BannerContentRequest(7, managerID));
    }

    /**
     * Shows the loaded ad in the binder's views. Before the load, the show fails with NOT_READY.
     */
    public void bindView(NativeAdViewBinder binder) {
        if (loadedAd == null) {
            Logger.log(Log.ERROR, this, "Show Failed: " + MediationError.NOT_READY);
            handleAdShowFailed(null, MediationError.NOT_READY);
            return;
        }
        binder.setNativeAd((MediationNativeAd) loadedAd, this);
    }
}
