/*
 * Loads and presents an IronSource demand-only banner for one instance ID. The constructor picks a
 * banner size from the request, creates the layout, registers itself as the layout's listener and
 * starts the load right away. Listener callbacks carry an instance ID, and each acts only when
 * that ID equals unitId. The load result is reported once to loadCallback, which is then cleared,
 * and shown and click events go to the mediation listener. createView returns the layout, and
 * destroy releases the banner through IronSource by instance ID.
 */
package com.velvovik.adapters.ironsource.demand;

import android.app.Activity;
import android.view.View;

import com.velvovik.internal.content.banner.BannerContentRequest;
import com.velvovik.internal.content.nativead.NativeAdLoader2;
import com.velvovik.mediation.api.MediationAdListener;
import com.velvovik.mediation.core.BannerAdRequest;
import com.velvovik.mediation.core.BannerAdContent;
import com.velvovik.mediation.core.MediationAdBase;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.demandOnly.ISDemandOnlyBannerLayout;
import com.ironsource.mediationsdk.demandOnly.ISDemandOnlyBannerListener;
import com.ironsource.mediationsdk.logger.IronSourceError;

import unnamed.MediationError;
import kotlin.jvm.internal.Intrinsics;

public final class IronSourceDemandOnlyBannerAdapter extends MediationAdBase
        implements BannerAdContent,
        ISDemandOnlyBannerListener {

    /**
     * Created in the constructor and returned by createView for the adapter's whole life.
     */
    public final ISDemandOnlyBannerLayout bannerLayout;
    /**
     * Pending load request; cleared after the first matching load success or failure.
     */
    public BannerAdRequest loadCallback;

    public IronSourceDemandOnlyBannerAdapter(BannerAdRequest request, Activity activity) {
        super();
        request.getClass();
        loadCallback = request;

        BannerContentRequest bannerRequest = (BannerContentRequest) request;
        ISBannerSize size;
        // Maps sizeType to a fixed size: 2 gives RECTANGLE, 1 gives LARGE, and any other value,
        // such as 0 or 3, gives BANNER.
        switch (bannerRequest.sizeType) {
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
        bannerLayout.setLayoutParams(bannerRequest.createLayoutParams());
        // The listener is attached before the load call, so load callbacks for this layout reach
        // the adapter.
        bannerLayout.setBannerDemandOnlyListener(this);
        NativeAdLoader2 loader = (NativeAdLoader2) request;
        // unitId must be set before loading, because every callback compares its instance ID
        // against it.
        setUnitId(loader.unitId);
        IronSource.loadISDemandOnlyBanner(activity, bannerLayout, loader.unitId);
    }

    @Override
    public final View createView(BannerAdRequest request, MediationAdListener listener) {
        request.getClass();
        listener.getClass();
        return this.bannerLayout;
    }

    @Override
    public final void destroy() {
        super.destroy();
        // Skips the IronSource destroy call when the layout is already destroyed or holds no
        // banner view.
        if (!bannerLayout.isDestroyed() && bannerLayout.getBannerView() != null) {
            IronSource.destroyISDemandOnlyBanner(unitId);
        }
    }

    @Override
    public final void onBannerAdLoaded(String instanceId) {
        // Intrinsics.areEqual is a null-safe equals, so callbacks for other instance IDs are
        // ignored.
        if (Intrinsics.areEqual(instanceId, this.unitId)) {
            BannerAdRequest callback = this.loadCallback;
            if (callback != null) {
                ((BannerContentRequest) callback).onContentLoaded(this, null);
            }
            this.loadCallback = null;
        }
    }

    @Override
    public final void onBannerAdLoadFailed(final String instanceId, final IronSourceError error) {
        if (Intrinsics.areEqual(instanceId, this.unitId)) {
            BannerAdRequest callback = this.loadCallback;
            if (callback != null) {
                // A null error is reported as INTERNAL_ERROR.
                MediationError cause = error != null
                        ? com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d.ironSourceError(error)
                        : MediationError.INTERNAL_ERROR;
                callback.onError(cause);
            }
            this.loadCallback = null;
        }
    }

    @Override
    public final void onBannerAdShown(final String instanceId) {
        if (Intrinsics.areEqual(instanceId, this.unitId)) {
            MediationAdListener listener = getListener();
            if (listener != null) {
                listener.onAdImpression(this);
            }
        }
    }

    @Override
    public final void onBannerAdLeftApplication(String instanceId) {}

    @Override
    public final void onBannerAdClicked(String instanceId) {
        if (Intrinsics.areEqual(instanceId, this.unitId)) {
            MediationAdListener listener = getListener();
            if (listener != null) {
                listener.onAdClicked(this);
            }
        }
    }
}
