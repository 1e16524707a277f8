package com.velvovik.adapters.moloco;

import android.view.View;

import com.velvovik.internal.content.banner.BannerContentRequest;
import com.velvovik.internal.content.nativead.NativeAdLoader2;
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

/**
 * Banner content. Creation arrives through invoke, which stores and loads the banner. The load
 * outcome reaches the request at most once, and show events go to the ad listener.
 */
public final class MolocoBanner extends MediationAdBase implements BannerAdContent,
        AdLoadHandler, AdLoad.Listener,
        BannerAdShowListener, Function2 {

    public final String unitId;
    public BannerAdRequest listener;
    public Banner banner;

    public MolocoBanner(BannerAdRequest listener,
                  String unitId) {
        this.unitId = unitId;
        this.listener = listener;
    }

    @Override
    public final void onAdLoadSuccess(MolocoAd ad) {
        // The creative id is recorded even when the request has already been answered.
        creativeId = ad.getCreativeId();
        BannerAdRequest call = this.listener;
        // Only the first load outcome is reported. The listener is cleared afterwards.
        if (call == null) {
            return;
        }

        ((BannerContentRequest) call).onContentLoaded(this, null);
        this.listener = null;
    }

    @Override
    public final void onAdLoadFailed(MolocoAdError error) {
        BannerAdRequest call = this.listener;
        if (call != null) {
            ((NativeAdLoader2) call).onError(MolocoErrors.fromAdError(error));
        }
        this.listener = null;
    }

    @Override
    public final void onAdClicked(MolocoAd ad) {
        MediationAdListener apiAd = getListener();
        if (apiAd != null) {
            apiAd.onAdClicked(this);
        }
    }

    /**
     * Hiding a banner forwards nothing.
     */
    @Override
    public final void onAdHidden(MolocoAd ad) {

    }

    @Override
    public final void onAdShowSuccess(MolocoAd ad) {
        MediationAdListener apiAd = getListener();
        if (apiAd != null) {
            apiAd.onAdImpression(this);
        }
    }

    @Override
    public final void onAdShowFailed(MolocoAdError error) {
        MediationAdListener apiAd = getListener();
        if (apiAd != null) {
            apiAd.onAdFailedToShow(MolocoErrors.fromAdError(error), this);
        }
    }

    @Override
    public final View createView(BannerAdRequest listener, MediationAdListener request) {
        // Must only be called after invoke has stored a banner; otherwise banner is null here.
        Banner view = banner;
        view.setAdShowListener(this);
        return view;
    }

    @Override
    public final void destroy() {
        super.destroy();
        // Clears the request and destroys the banner, so later callbacks report nothing to the
        // request.
        listener = null;
        Destroyable destroyable = banner;
        if (destroyable != null) {
            destroyable.destroy();
        }
        banner = null;
    }

    // Receives the created Moloco banner or the creation error.
    @Override
    public final Object invoke(Object o, Object o2) {
        Banner ad = (Banner) o;
        MolocoAdError.AdCreateError error = (MolocoAdError.AdCreateError) o2;
        // If the request has already been answered or destroyed, a created banner is neither
        // stored nor loaded.
        BannerAdRequest listener = this.listener;
        if (listener != null) {
            if (ad == null) {
                // The listener is cleared before the creation error is reported, so no load
                // outcome follows.
                this.listener = null;
                ((NativeAdLoader2) listener).onError(MolocoErrors.fromCreateError(error));
            } else {
                banner = ad;
                // Layout params come from the request before load, so the view is sized as
                // requested.
                ad.setLayoutParams(((BannerContentRequest) listener).createLayoutParams());
                // This object receives the load result.
                ad.load(unitId, this);
            }
        }
        return Unit.INSTANCE;
    }

}
