/*
 * Wraps a LevelPlay banner view as a mediation banner. LevelPlay load callbacks settle the pending
 * BannerAdRequest. Click and display-failure callbacks go to the mediation listener, and
 * impression data is passed on together with the ad recorded at load. The pending request is the
 * shared state: each load callback reads it, clears it and then reports, so only the first load
 * outcome reaches the request.
 */
package com.velvovik.adapters.ironsource;

import android.view.View;

import com.velvovik.adapters.ironsource.core.CoreBridge;
import com.velvovik.adapters.ironsource.core.CoreBridgeRegistry;
import com.velvovik.internal.content.banner.BannerContentRequest;
import com.velvovik.internal.content.nativead.NativeAdLoader2;
import com.velvovik.mediation.core.AdLoadHandler;
import com.velvovik.mediation.core.BannerAdContent;
import com.velvovik.mediation.core.BannerAdRequest;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d;
import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.mediation.banner.LevelPlayBannerAdView;
import com.unity3d.mediation.banner.LevelPlayBannerAdViewListener;
import com.unity3d.mediation.impression.LevelPlayImpressionData;
import com.unity3d.mediation.impression.LevelPlayImpressionDataListener;

public final class IronSourceBannerAdapter extends com.velvovik.mediation.core.MediationAdBase
        implements BannerAdContent, AdLoadHandler,
        LevelPlayBannerAdViewListener, LevelPlayImpressionDataListener {

    public BannerAdRequest request;
    public LevelPlayBannerAdView bannerView;
    public com.velvovik.mediation.core.MediationAd loadedAd;

    @Override
    public final View createView(BannerAdRequest request, com.velvovik.mediation.api.MediationAdListener listener) {
        return bannerView;
    }

    @Override
    public final void destroy() {
        // Base cleanup runs first. bannerView is then destroyed with no null check, so destroy
        // needs a banner view to have been set.
        super.destroy();
        loadedAd = null;
        bannerView.destroy();
    }

    @Override
    public final void onAdClicked(LevelPlayAdInfo levelPlayAdInfo) {
        com.velvovik.mediation.api.MediationAdListener listener = getListener();
        if (listener != null)
            listener.onAdClicked(this);
    }

    @Override
    public final void onAdDisplayFailed(LevelPlayAdInfo levelPlayAdInfo,
                                        LevelPlayAdError levelPlayAdError) {
        com.velvovik.mediation.api.MediationAdListener listener = getListener();
        if (listener != null)
            listener.onAdFailedToShow(d.levelPlayError(levelPlayAdError), this);
    }

    @Override
    public final void onAdDisplayed(LevelPlayAdInfo levelPlayAdInfo) {
    }

    @Override
    public final void onAdLoadFailed(LevelPlayAdError levelPlayAdError) {
        // The request is cleared before reporting, so a repeated load callback finds null and
        // returns early. The cast below needs the request to be a NativeAdLoader2, whose unitId
        // keys the bridge map.
        BannerAdRequest request = this.request;
        if (request == null) {
            return;
        }
        this.request = null;
        // Release the bridge registered for this unit and report the failed load to it
        CoreBridge bridge = CoreBridgeRegistry.bridges.remove(((NativeAdLoader2) request).unitId);
        if (bridge != null) {
            bridge.notifyLoss(0.0, 33);
        }
        request.onError(d.levelPlayError(levelPlayAdError));
    }

    @Override
    public final void onAdLoaded(LevelPlayAdInfo levelPlayAdInfo) {
        BannerAdRequest request = this.request;
        if (request == null) {
            return;
        }
        this.request = null;

        // loadedAd is stored before the request hears of the content, so an impression reported
        // from then on carries it.
        loadedAd = CoreBridgeRegistry.applyCoreAd(this, request, levelPlayAdInfo);
        ((BannerContentRequest) request).onContentLoaded(this, null);
    }

    @Override
    public final void onImpressionSuccess(LevelPlayImpressionData levelPlayImpressionData) {
        // loadedAd is null until a load succeeds and again after destroy, and it is passed on as
        // it stands.
        d.levelPlayImpression(this, levelPlayImpressionData, loadedAd);
    }
}
