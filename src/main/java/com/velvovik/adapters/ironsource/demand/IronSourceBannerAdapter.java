/*
 * Adapts a banner loaded through the IronSource ads banner API to the mediation banner interfaces.
 * The loader listener callbacks receive either the loaded BannerAdView or a load error, and report
 * it once to loadCallback, which is then cleared. After a load, the adapter becomes the view's
 * listener, so clicks and impressions go to the listener from getListener(). createView hands out
 * the stored view, and destroy detaches and releases it.
 */
package com.velvovik.adapters.ironsource.demand;

import android.view.View;

import com.velvovik.internal.content.banner.BannerContentRequest;
import com.velvovik.mediation.api.MediationAdListener;
import com.velvovik.mediation.core.BannerAdRequest;
import com.velvovik.mediation.core.AdLoadHandler;
import com.velvovik.mediation.core.MediationAdBase;
import com.velvovik.mediation.core.BannerAdContent;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.unity3d.ironsourceads.banner.BannerAdLoaderListener;
import com.unity3d.ironsourceads.banner.BannerAdView;
import com.unity3d.ironsourceads.banner.BannerAdViewListener;

import unnamed.MediationError;

public final class IronSourceBannerAdapter extends MediationAdBase
        implements BannerAdContent, AdLoadHandler,
        BannerAdLoaderListener,
        BannerAdViewListener {

    /**
     * Null until onBannerAdLoaded runs, and null again after destroy.
     */
    public BannerAdView bannerView;
    public BannerAdRequest loadCallback;
    public String adId;

    @Override
    public final View createView(BannerAdRequest request, MediationAdListener listener) {
        // The getClass() calls are null checks: a null argument throws NullPointerException.
        request.getClass();
        listener.getClass();
        BannerAdView view = this.bannerView;
        // Throws NullPointerException if called before a successful load or after destroy, because
        // bannerView is null then.
        view.getClass();
        return view;
    }

    @Override
    public final void destroy() {
        super.destroy();
        BannerAdView view = this.bannerView;
        if (view != null) {
            // The field is cleared before the view is torn down, so a repeat destroy call skips
            // this block.
            this.bannerView = null;
            view.setListener(null);
            view.destroy();
        }
    }

    @Override
    public final void onBannerAdClicked(BannerAdView bannerAd) {
        bannerAd.getClass();
        MediationAdListener listener = getListener();
        if (listener != null) {
            listener.onAdClicked(this);
        }
    }

    @Override
    public final void onBannerAdLoaded(BannerAdView bannerAd) {
        bannerAd.getClass();
        this.bannerView = bannerAd;
        // Registering here routes this view's later click and shown events into the adapter.
        bannerAd.setListener(this);
        adId = bannerAd.getAdInfo().getAdId();
        BannerAdRequest callback = this.loadCallback;
        if (callback != null) {
            ((BannerContentRequest) callback).onContentLoaded(this, null);
        }
        // Cleared after reporting, so a later load callback cannot report a second result.
        this.loadCallback = null;
    }

    @Override
    public final void onBannerAdLoadFailed(IronSourceError error) {
        error.getClass();
        BannerAdRequest callback = this.loadCallback;
        if (callback != null) {
            MediationError cause = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d.ironSourceError(error);
            callback.onError(cause);
        }
        this.loadCallback = null;
    }

    @Override
    public final void onBannerAdShown(BannerAdView bannerAd) {
        bannerAd.getClass();
        MediationAdListener listener = getListener();
        if (listener != null) {
            listener.onAdImpression(this);
        }
    }
}
