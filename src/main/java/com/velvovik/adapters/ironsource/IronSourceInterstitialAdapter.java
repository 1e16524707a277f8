/*
 * Loads and shows a LevelPlay interstitial for one mediation FullscreenAdRequest. The constructor
 * registers a bridge for the request and starts the load at once, with this object as the
 * LevelPlay listener. The first load callback settles and clears the request, and a success keeps
 * the ad from CoreBridgeRegistry.applyCoreAd in loadedAd. Later, show adds a global impression
 * listener that destroy removes, and click, close and display-failure events go to whatever
 * listener getListener returns.
 */
package com.velvovik.adapters.ironsource;

import android.app.Activity;

import com.velvovik.adapters.ironsource.core.CoreBridge;
import com.velvovik.adapters.ironsource.core.CoreBridgeRegistry;
import com.velvovik.internal.content.nativead.NativeAdLoader2;
import com.velvovik.mediation.core.AdLoadHandler;
import com.velvovik.mediation.core.FullscreenAdContent;
import com.velvovik.mediation.core.FullscreenAdRequest;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d;
import com.unity3d.mediation.LevelPlay;
import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.mediation.impression.LevelPlayImpressionData;
import com.unity3d.mediation.impression.LevelPlayImpressionDataListener;
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAd;
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAdListener;

public final class IronSourceInterstitialAdapter extends com.velvovik.mediation.core.MediationAdBase
        implements FullscreenAdContent, AdLoadHandler,
        LevelPlayInterstitialAdListener, LevelPlayImpressionDataListener {

    public FullscreenAdRequest request;
    public com.velvovik.mediation.core.MediationAd loadedAd;
    public final LevelPlayInterstitialAd interstitialAd;

    /**
     * Construction starts the load itself. The request must be a NativeAdLoader2, whose unitId
     * names the ad unit and whose bidPrice chooses the config.
     */
    public IronSourceInterstitialAdapter(FullscreenAdRequest request) {
        super();
        this.request = request;
        CoreBridgeRegistry.registerBridge(request);

        // A bid floor is applied only when the request carries a non-trivial price
        if (((NativeAdLoader2) request).bidPrice > 0.009) {
            // For example, a bidPrice of 0.01 passes the 0.009 test and becomes the floor, while
            // 0.005 or 0 builds the ad without a config.
            LevelPlayInterstitialAd.Config interstitialConfig = new LevelPlayInterstitialAd.Config.Builder()
                    .setBidFloor(((NativeAdLoader2) request).bidPrice)
                    .build();
            interstitialAd = new LevelPlayInterstitialAd(((NativeAdLoader2) request).unitId, interstitialConfig);
        } else {
            interstitialAd = new LevelPlayInterstitialAd(((NativeAdLoader2) request).unitId);
        }
        // Both listeners are set before loadAd, so callbacks from this load reach this adapter.
        interstitialAd.setListener(this);
        interstitialAd.setImpressionDataListener(this);
        interstitialAd.loadAd();
    }

    @Override
    public final void show(com.velvovik.mediation.api.MediationAdListener listener) {
        Activity activity = listener.getActivity(this);
        // With no activity the show ends quietly, with no listener callback and no impression
        // listener added.
        if (activity == null) return;

        // Registered with LevelPlay before onAdShowed and showAd, so impression data raised during
        // this show reaches the adapter.
        LevelPlay.addImpressionDataListener(this);
        listener.onAdShowed(this);

        // If reading the placement throws, the error is swallowed and showAd still runs with a
        // null placement.
        String placement = null;
        try {
            placement = listener.getPlacement();
        } catch (Throwable ignored) {
        }
        interstitialAd.showAd(activity, placement);
    }

    @Override
    public final void destroy() {
        super.destroy();
        // Removes the global impression listener that show added. loadedAd is cleared so later
        // impression or info callbacks pass null.
        LevelPlay.removeImpressionDataListener(this);
        loadedAd = null;
    }

    @Override
    public final void onAdClicked(LevelPlayAdInfo levelPlayAdInfo) {
        com.velvovik.mediation.api.MediationAdListener listener = getListener();
        if (listener != null)
            listener.onAdClicked(this);
    }

    @Override
    public final void onAdClosed(LevelPlayAdInfo levelPlayAdInfo) {
        com.velvovik.mediation.api.MediationAdListener listener = getListener();
        if (listener != null)
            listener.onAdClosed(this);
    }

    @Override
    public final void onAdDisplayFailed(LevelPlayAdError levelPlayAdError, LevelPlayAdInfo levelPlayAdInfo) {
        com.velvovik.mediation.api.MediationAdListener listener = getListener();
        if (listener != null)
            listener.onAdFailedToShow(d.levelPlayError(levelPlayAdError), this);
    }

    /**
     * Nothing is reported here, because show already calls onAdShowed before showAd.
     */
    @Override
    public final void onAdDisplayed(LevelPlayAdInfo levelPlayAdInfo) {
    }

    @Override
    public final void onAdInfoChanged(LevelPlayAdInfo levelPlayAdInfo) {
        // loadedAd is passed as it stands, which is null if no load has succeeded or after
        // destroy.
        d.levelPlayAdInfoChanged(this, levelPlayAdInfo, loadedAd);
    }

    @Override
    public final void onAdLoadFailed(LevelPlayAdError levelPlayAdError) {
        // Only the first load outcome counts. The request is cleared before reporting, so a later
        // callback returns early.
        FullscreenAdRequest request = this.request;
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
        FullscreenAdRequest request = this.request;
        if (request == null) {
            return;
        }

        this.request = null;
        // Stored before onAdLoaded so code reacting to the load already sees the loaded info.
        loadedAd = CoreBridgeRegistry.applyCoreAd(this, request, levelPlayAdInfo);
        request.onAdLoaded(this);
    }

    @Override
    public final void onImpressionSuccess(LevelPlayImpressionData levelPlayImpressionData) {
        // Impression data can arrive through the per-ad listener set in the constructor or through
        // the global one added in show, and both paths land here.
        d.levelPlayImpression(this, levelPlayImpressionData, loadedAd);
    }
}
