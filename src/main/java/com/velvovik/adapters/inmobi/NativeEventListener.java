/*
 * Forwards InMobi native callbacks to the mediation layer. The first load result goes to the
 * pending NativeAdRequest: success wraps the InMobi object in an InMobiNativeAd, applies meta info
 * and reports it through NativeAdLoader2, while failure reports a converted error. In both cases
 * the request is then cleared. Click, impression, full-screen display and dismiss events go to the
 * listener of adWrapper and are dropped when it or its listener is null.
 */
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
 * Relays InMobi native events. request is pending until the first load result, and adWrapper
 * receives the later interaction events.
 */
public final class NativeEventListener extends NativeAdEventListener
        implements AdLoadHandler {

    public NativeAdRequest request;
    public InMobiNativeAd adWrapper;

    @Override
    public final void onAdLoadSucceeded(@NonNull InMobiNative inMobiNative,
                                        @NonNull AdMetaInfo info) {
        NativeAdRequest loader = request;
        if (loader == null) {
            return;
        }

        // Cleared before the wrapper is built, so a second success callback returns early.
        request = null;

        InMobiNativeAd ad =
                new InMobiNativeAd(inMobiNative);

        // Meta info is applied before adWrapper is set and before the ad is reported to the
        // loader.
        InMobiBannerAdHelper.applyMetaInfo(info, ad, loader);
        adWrapper = ad;

        ((NativeAdLoader2) loader).onContentLoaded(ad, null);
    }

    @Override
    public final void onAdLoadFailed(@NonNull InMobiNative inMobiNative,
                                     @NonNull InMobiAdRequestStatus status) {
        NativeAdRequest loader = request;
        if (loader != null) {
            loader.onError(InMobiBannerAdHelper.toError(status));
        }
        // Unlike the banner listener, a failure leaves adWrapper unchanged, so a wrapper from an
        // earlier success still receives events.
        request = null;
    }

    @Override
    public final void onAdClicked(@NonNull InMobiNative inMobiNative) {
        MediationAdBase ad = adWrapper;
        if (ad != null) {
            MediationAdListener listener = ad.getListener();
            if (listener != null) {
                listener.onAdClicked(ad);
            }
        }
    }

    @Override
    public final void onAdImpression(@NonNull InMobiNative inMobiNative) {
        MediationAdBase ad = adWrapper;
        if (ad != null) {
            MediationAdListener listener = ad.getListener();
            if (listener != null) {
                listener.onAdImpression(ad);
            }
        }
    }

    @Override
    public final void onAdFullScreenDisplayed(@NonNull InMobiNative inMobiNative) {
        MediationAdBase ad = adWrapper;
        if (ad != null) {
            MediationAdListener listener = ad.getListener();
            if (listener != null) {
                listener.onAdShowed(ad);
            }
        }
    }

    @Override
    public final void onAdFullScreenDismissed(@NonNull InMobiNative inMobiNative) {
        MediationAdBase ad = adWrapper;
        if (ad != null) {
            MediationAdListener listener = ad.getListener();
            if (listener != null) {
                listener.onAdClosed(ad);
            }
        }
    }

}
