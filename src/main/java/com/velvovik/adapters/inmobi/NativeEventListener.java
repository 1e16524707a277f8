package com.velvovik.adapters.inmobi;

import androidx.annotation.NonNull;

import com.velvovik.internal.content.nativead.NativeAdLoader2;
import com.velvovik.mediation.api.MediationAdListener;
import com.velvovik.mediation.core.AdLoadHandler;
import com.velvovik.mediation.core.MediationAdBase;
import com.velvovik.mediation.core.NativeAdRequest;
import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiNative;
import com.inmobi.ads.listeners.NativeAdEventListener;

/**
 * Relays InMobi native events. mediationAd is pending until the first load result, and adWrapper
 * receives the later interaction events.
 */
public final class NativeEventListener extends NativeAdEventListener
        implements AdLoadHandler {

    public NativeAdRequest mediationAd;
    public InMobiNativeAd adWrapper;

    @Override
    public final void onAdLoadSucceeded(@NonNull InMobiNative inMobiNative,
                                        @NonNull AdMetaInfo info) {
        NativeAdRequest loader = mediationAd;
        if (loader == null) {
            return;
        }

        // Cleared before building the ad so that a repeated success is ignored.
        mediationAd = null;

        InMobiNativeAd newAdUnit =
                new InMobiNativeAd(inMobiNative);

        InMobiBannerAdHelper.applyMetaInfo(info, newAdUnit, loader);
        // Kept for the impression and full-screen events that arrive later.
        adWrapper = newAdUnit;

        ((NativeAdLoader2) loader).onContentLoaded(newAdUnit, null);
    }

    @Override
    public final void onAdLoadFailed(@NonNull InMobiNative inMobiNative,
                                     @NonNull InMobiAdRequestStatus status) {
        NativeAdRequest loader = mediationAd;
        if (loader != null) {
            ((NativeAdLoader2) loader).onError(InMobiBannerAdHelper.toError(status));
        }
        // Cleared even without a loader, so a later success is ignored.
        mediationAd = null;
    }

    @Override
    public final void onAdClicked(@NonNull InMobiNative inMobiNative) {
        MediationAdBase unit = adWrapper;
        if (unit != null) {
            MediationAdListener unitMediationListener = unit.getListener();
            if (unitMediationListener != null) {
                unitMediationListener.onAdClicked(unit);
            }
        }
    }

    @Override
    public final void onAdImpression(@NonNull InMobiNative inMobiNative) {
        MediationAdBase unit = adWrapper;
        if (unit != null) {
            MediationAdListener unitMediationListener = unit.getListener();
            if (unitMediationListener != null) {
                unitMediationListener.onAdImpression(unit);
            }
        }
    }

    @Override
    public final void onAdFullScreenDisplayed(@NonNull InMobiNative inMobiNative) {
        MediationAdBase unit = adWrapper;
        if (unit != null) {
            MediationAdListener unitMediationListener = unit.getListener();
            if (unitMediationListener != null) {
                // A full-screen display is reported as opened. The matching dismiss below is
                // reported as hidden.
                unitMediationListener.onAdShowed(unit);
            }
        }
    }

    @Override
    public final void onAdFullScreenDismissed(@NonNull InMobiNative inMobiNative) {
        MediationAdBase unit = adWrapper;
        if (unit != null) {
            MediationAdListener unitMediationListener = unit.getListener();
            if (unitMediationListener != null) {
                unitMediationListener.onAdClosed(unit);
            }
        }
    }

}
