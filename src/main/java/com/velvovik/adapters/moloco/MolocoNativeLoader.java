/*
 * Loads one Moloco native ad for a request. invoke receives the created NativeAd or the error,
 * stores the ad and loads it for unitId with this object as load listener. On load success, the
 * stored ad's assets are wrapped in a MolocoNativeAd, given the creative id of the loaded MolocoAd
 * and delivered to the request, and failures become errors. Every reported outcome clears the
 * request, so only the first one reaches it.
 */
package com.velvovik.adapters.moloco;

import com.velvovik.internal.content.nativead.NativeAdLoader2;
import com.velvovik.mediation.core.MediationAdBase;
import com.velvovik.mediation.core.AdLoadHandler;
import com.velvovik.mediation.core.NativeAdRequest;
import com.moloco.sdk.publisher.AdLoad;
import com.moloco.sdk.publisher.MolocoAd;
import com.moloco.sdk.publisher.MolocoAdError;
import com.moloco.sdk.publisher.NativeAd;

import unnamed.MediationError;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class MolocoNativeLoader implements AdLoadHandler, AdLoad.Listener, Function2 {

    public final String unitId;
    /**
     * Set by invoke before load. onAdLoadSuccess reads it rather than the MolocoAd it receives.
     */
    public NativeAd nativeAd;
    public NativeAdRequest request;

    public MolocoNativeLoader(NativeAdRequest request,
                              String unitId) {
        this.unitId = unitId;
        this.request = request;
    }

    // Receives the created Moloco native ad or the creation error.
    @Override
    public final Object invoke(Object created, Object createError) {
        NativeAd ad = (NativeAd) created;
        MolocoAdError.AdCreateError error = (MolocoAdError.AdCreateError) createError;
        // A creation failure is reported once, and the request is then cleared.
        if (ad == null) {
            NativeAdRequest request = this.request;
            if (request != null) {
                request.onError(MolocoErrors.fromCreateError(error));
            }
            this.request = null;
        } else {
            nativeAd = ad;
            // The ad is stored and loaded even if the request was already cleared, and the load
            // outcome is then ignored.
            ad.load(unitId, this);
        }
        return Unit.INSTANCE;
    }

    @Override
    public final void onAdLoadSuccess(MolocoAd ad) {
        // The request is cleared up front so that any error below is still the single outcome.
        NativeAdRequest request = this.request;
        if (request == null) {
            return;
        } else {
            this.request = null;
        }

        NativeAd loadedAd = this.nativeAd;
        // Guards against a load success arriving with no stored ad.
        if (loadedAd == null) {
            request.onError(new MediationError(0, "Moloco native ad is null"));
            return;
        }

        NativeAd.Assets assets = loadedAd.getAssets();
        if (assets == null){
            request.onError(new MediationError(10, "Moloco native assets are null"));
            return;
        }

        MediationAdBase nativeContent = new MolocoNativeAd(
                loadedAd, assets);
        // The creative id comes from the MolocoAd passed to this callback.
        nativeContent.creativeId = ad.getCreativeId();
        ((NativeAdLoader2) request).onContentLoaded(nativeContent, null);
    }

    @Override
    public final void onAdLoadFailed(MolocoAdError error) {
        NativeAdRequest request = this.request;
        if (request != null) {
            request.onError(MolocoErrors.fromAdError(error));
        }
        this.request = null;
    }

}
