package com.velvovik.adapters.ironsource.demand;

import android.app.Activity;
import android.view.View;

import com.velvovik.internal.content.banner.BannerAdLoadRequest;
import com.velvovik.internal.content.nativead.AdLoadRequest;
import com.velvovik.mediation.api.MediationAdListener;
import com.velvovik.mediation.core.BannerAdRequest;
import com.velvovik.mediation.core.MediationBannerAd;
import com.velvovik.mediation.core.MediationUnitAd;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.demandOnly.ISDemandOnlyBannerLayout;
import com.ironsource.mediationsdk.demandOnly.ISDemandOnlyBannerListener;
import com.ironsource.mediationsdk.logger.IronSourceError;

import unnamed.MediationError;
import unnamed.ObjectUtils;

/**
 * A demand-only banner whose constructor creates the layout and starts the load. Callbacks carry
 * only an instance ID, so each one is checked against this ad's ID.
 */
public final class IronSourceDemandOnlyBannerAdapter extends MediationUnitAd
        implements MediationBannerAd,
        ISDemandOnlyBannerListener {

    public final ISDemandOnlyBannerLayout bannerLayout;
    public BannerAdRequest loadCallback;

    public IronSourceDemandOnlyBannerAdapter(BannerAdRequest callback, Activity activity) {
        super();
        callback.getClass();
        loadCallback = callback;

        BannerAdLoadRequest config = (BannerAdLoadRequest) callback;
        ISBannerSize size;
        // Index 2 maps to RECTANGLE and 1 to LARGE. Any other value, including 0, falls back to
        // BANNER.
        switch (config.sizeIndex) {
            case 2:
                size = ISBannerSize.RECTANGLE;
                break;
            case 1:
                size = ISBannerSize.LARGE;
                break;
            default:
                size = ISBannerSize.BANNER;
                break;
        }
        ISDemandOnlyBannerLayout bannerLayout = IronSource.createBannerForDemandOnly(
                activity,
                size
        );
        bannerLayout.getClass();
        this.bannerLayout = bannerLayout;
        // Layout params and listener are set before the load starts, so the load result reaches
        // this adapter.
        bannerLayout.setLayoutParams(config.createLayoutParams());
        bannerLayout.setBannerDemandOnlyListener(this);
        AdLoadRequest request = (AdLoadRequest) callback;
        // The unit ID is set before loading begins, ahead of any load callback.
        setUnitId(request.unitId);
        IronSource.loadISDemandOnlyBanner(activity, bannerLayout, request.unitId);
    }

    @Override
    public final View getView(BannerAdRequest initialFrame, MediationAdListener handler) {
        initialFrame.getClass();
        handler.getClass();
        return this.bannerLayout;
    }

    @Override
    public final void destroy() {
        super.destroy();
        ISDemandOnlyBannerLayout layout = this.bannerLayout;
        // Destroyed through the SDK only if the layout is not already destroyed and still holds a
        // banner view.
        if (!layout.isDestroyed() && layout.getBannerView() != null) {
            IronSource.destroyISDemandOnlyBanner(instanceId);
        }
    }

    @Override
    public final void onBannerAdLoaded(String instanceId) {
        // Callbacks for other instance IDs are ignored.
        if (ObjectUtils.equals(instanceId, this.instanceId)) {
            BannerAdRequest callback = this.loadCallback;
            if (callback != null) {
                ((BannerAdLoadRequest) callback).onBannerLoaded(this, null);
            }
            // Cleared after the first result, so a repeated load event does nothing.
            this.loadCallback = null;
        }
    }

    @Override
    public final void onBannerAdLoadFailed(final String instanceId, final IronSourceError error) {
        if (ObjectUtils.equals(instanceId, this.instanceId)) {
            BannerAdRequest callback = this.loadCallback;
            if (callback != null) {
                // A null error is reported as INTERNAL_ERROR.
                MediationError cause = error != null
                        ? com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d.B(error)
                        : MediationError.INTERNAL_ERROR;
                ((AdLoadRequest) callback).onError(cause);
            }
            this.loadCallback = null;
        }
    }

    @Override
    public final void onBannerAdShown(final String instanceId) {
        if (ObjectUtils.equals(instanceId, this.instanceId)) {
            MediationAdListener handler = getAdListener();
            if (handler != null) {
                handler.onAdShown(this);
            }
        }
    }

    @Override
    public final void onBannerAdLeftApplication(String s) {}

    @Override
    public final void onBannerAdClicked(String instanceId) {
        if (ObjectUtils.equals(instanceId, this.instanceId)) {
            MediationAdListener handler = getAdListener();
            if (handler != null) {
                handler.onAdClicked(this);
            }
        }
    }
}
