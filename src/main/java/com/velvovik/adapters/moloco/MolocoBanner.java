/*
 * Adapts a Moloco banner to the mediation banner content in two stages. First, invoke receives the
 * created Banner, gives it the request's layout params and loads it for unitId with this object as
 * load listener, and the load callbacks then report to the request at most once. After loading,
 * createView returns that banner with this object as show listener, and show events are forwarded
 * to getListener(). destroy drops the request and destroys the banner.
 */
package com.velvovik.adapters.moloco;

import android.view.View;

import com.velvovik.internal.content.banner.BannerContentRequest;
import com.velvovik.mediation.api.MediationAdListener;
import com.velvovik.mediation.core.MediationAdBase;
import com.velvovik.mediation.core.AdLoadHandler;
import com.velvovik.mediation.core.BannerAdContent;
import com.velvovik.mediation.core.BannerAdRequest;
import com.moloco.sdk.publisher.AdLoad;
import com.moloco.sdk.publisher.Banner;
import com.moloco.sdk.publisher.BannerAdShowListener;
import com.moloco.sdk.publisher.Destroyable;
import com.moloco.sdk.publisher.MolocoAd;
import com.moloco.sdk.publisher.MolocoAdError;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class MolocoBanner extends MediationAdBase implements BannerAdContent,
        AdLoadHandler, AdLoad.Listener,
        BannerAdShowListener, Function2 {

    /**
     * Moloco ad unit id passed to Banner.load.
     */
    public final String unitId;
    /**
     * Pending load request. It is null once an outcome has been reported or after destroy, which
     * silences later load callbacks.
     */
    public BannerAdRequest request;
    public Banner banner;

    public MolocoBanner(BannerAdRequest request,
                  String unitId) {
        this.unitId = unitId;
        this.request = request;
    }

    @Override
    public final void onAdLoadSuccess(MolocoAd ad) {
        // Stored even when the request was already cleared.
        creativeId = ad.getCreativeId();
        BannerAdRequest request = this.request;
        // Only the first load outcome is reported. The request is cleared afterwards.
        if (request == null) {
            return;
        }

        ((BannerContentRequest) request).onContentLoaded(this, null);
        this.request = null;
    }

    @Override
    public final void onAdLoadFailed(MolocoAdError error) {
        BannerAdRequest request = this.request;
        if (request != null) {
            request.onError(MolocoErrors.fromAdError(error));
        }
        this.request = null;
    }

    @Override
    public final void onAdClicked(MolocoAd ad) {
        MediationAdListener listener = getListener();
        if (listener != null) {
            listener.onAdClicked(this);
        }
    }

    /**
     * Hiding of the banner is not forwarded to the listener.
     */
    @Override
    public final void onAdHidden(MolocoAd ad) {

    }

    /**
     * A successful show is reported to the listener as an impression.
     */
    @Override
    public final void onAdShowSuccess(MolocoAd ad) {
        MediationAdListener listener = getListener();
        if (listener != null) {
            listener.onAdImpression(this);
        }
    }

    @Override
    public final void onAdShowFailed(MolocoAdError error) {
        MediationAdListener listener = getListener();
        if (listener != null) {
            listener.onAdFailedToShow(MolocoErrors.fromAdError(error), this);
        }
    }

    @Override
    public final View createView(BannerAdRequest request, MediationAdListener listener) {
        Banner view = banner;
        // Relies on invoke having stored the banner. banner is null before that and after destroy.
        view.setAdShowListener(this);
        return view;
    }

    @Override
    public final void destroy() {
        super.destroy();
        request = null;
        Destroyable destroyable = banner;
        if (destroyable != null) {
            // The banner is destroyed, not just dropped, before the reference is cleared.
            destroyable.destroy();
        }
        banner = null;
    }

    // Receives the created Moloco banner or the creation error.
    @Override
    public final Object invoke(Object created, Object createError) {
        Banner ad = (Banner) created;
        MolocoAdError.AdCreateError error = (MolocoAdError.AdCreateError) createError;
        BannerAdRequest request = this.request;
        // If the request is gone, the created banner is neither stored nor loaded.
        if (request != null) {
            if (ad == null) {
                // The request is cleared before the creation error is reported, so no load
                // outcome follows.
                this.request = null;
                request.onError(MolocoErrors.fromCreateError(error));
            } else {
                banner = ad;
                // Layout params come from the request before the load starts.
                ad.setLayoutParams(((BannerContentRequest) request).createLayoutParams());
                ad.load(unitId, this);
            }
        }
        // Function2 must return a value, and Unit.INSTANCE stands for no result.
        return Unit.INSTANCE;
    }

}
