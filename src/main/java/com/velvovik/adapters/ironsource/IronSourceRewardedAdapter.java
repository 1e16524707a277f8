/*
 * Loads and shows a LevelPlay rewarded ad for one mediation FullscreenAdRequest. The constructor
 * registers a bridge, builds the ad for the request's unit and starts loading, so later LevelPlay
 * callbacks land on this object. The first load outcome settles the request, which is then
 * cleared, and a success keeps the ad from CoreBridgeRegistry.applyCoreAd in loadedAd for
 * impression and info reports. show adds a global impression listener and sets the dynamic user ID
 * before displaying, and destroy removes that listener.
 */
package com.velvovik.adapters.ironsource;

import android.app.Activity;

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
import com.unity3d.mediation.rewarded.LevelPlayReward;
import com.unity3d.mediation.rewarded.LevelPlayRewardedAd;
import com.unity3d.mediation.rewarded.LevelPlayRewardedAdListener;

import unnamed.RequestSettings;

public final class IronSourceRewardedAdapter extends com.velvovik.mediation.core.MediationAdBase
        implements AdLoadHandler, FullscreenAdContent,
        LevelPlayRewardedAdListener, LevelPlayImpressionDataListener {

    public FullscreenAdRequest request;
    public com.velvovik.mediation.core.MediationAd loadedAd;
    public final LevelPlayRewardedAd rewardedAd;

    /**
     * Construction starts the load itself. The request must be a NativeAdLoader2, whose unitId
     * names the ad unit and whose bidPrice decides whether a floor config is used.
     */
    public IronSourceRewardedAdapter(FullscreenAdRequest request) {
        super();
        this.request = request;
        CoreBridgeRegistry.registerBridge(request);

        // A bid floor is applied only when the request carries a non-trivial price
        if (((NativeAdLoader2) request).bidPrice > 0.009) {
            // For example, a bidPrice of 0.01 is above 0.009 and is sent as the floor, while 0.005
            // or 0 builds the ad without a config.
            LevelPlayRewardedAd.Config rewardedConfig = new LevelPlayRewardedAd.Config.Builder()
                    .setBidFloor(((NativeAdLoader2) request).bidPrice)
                    .build();
            rewardedAd = new LevelPlayRewardedAd(((NativeAdLoader2) request).unitId, rewardedConfig);
        } else {
            rewardedAd = new LevelPlayRewardedAd(((NativeAdLoader2) request).unitId);
        }
        // Both listeners are attached before loadAd, so callbacks from this load reach this
        // adapter.
        rewardedAd.setListener(this);
        rewardedAd.setImpressionDataListener(this);
        rewardedAd.loadAd();
    }

    @Override
    public final void show(com.velvovik.mediation.api.MediationAdListener listener) {
        Activity activity = listener.getActivity(this);
        // With no activity the show stops silently, with no callback, no impression listener and
        // no user ID change.
        if (activity == null) return;

        // Registered with LevelPlay before onAdShowed and showAd, so impression data raised during
        // this show reaches the adapter.
        LevelPlay.addImpressionDataListener(this);
        listener.onAdShowed(this);

        // The user ID is pushed only when set, just before showAd. A null ID leaves whatever value
        // LevelPlay already holds.
        String dynamicUserId = RequestSettings.INSTANCE.userId;
        if (dynamicUserId != null)
            LevelPlay.setDynamicUserId(dynamicUserId);

        // If reading the placement throws, the error is swallowed and the ad is shown with a null
        // placement.
        String placement = null;
        try {
            placement = listener.getPlacement();
        } catch (Throwable ignored) {
        }
        rewardedAd.showAd(activity, placement);
    }

    @Override
    public final void destroy() {
        super.destroy();
        // Removes the global impression listener added in show. Clearing loadedAd makes later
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
    public final void onAdDisplayFailed(LevelPlayAdError levelPlayAdError,
                                        LevelPlayAdInfo levelPlayAdInfo) {
        com.velvovik.mediation.api.MediationAdListener listener = getListener();
        if (listener != null)
            listener.onAdFailedToShow(d.levelPlayError(levelPlayAdError), this);
    }

    @Override
    public final void onAdDisplayed(LevelPlayAdInfo levelPlayAdInfo) {
    }

    @Override
    public final void onAdInfoChanged(LevelPlayAdInfo levelPlayAdInfo) {
        d.levelPlayAdInfoChanged(this, levelPlayAdInfo, loadedAd);
    }

    @Override
    public final void onAdLoadFailed(LevelPlayAdError levelPlayAdError) {
        // Unlike onAdLoaded, this clears the request after reporting rather than before. A repeat
        // callback still finds null and does nothing.
        FullscreenAdRequest request = this.request;
        if (request != null) {
            com.velvovik.adapters.ironsource.core.CoreBridge bridge = CoreBridgeRegistry.bridges.remove(((NativeAdLoader2) request).unitId);
            if (bridge != null) bridge.notifyLoss(0.0, 33);
            request.onError(d.levelPlayError(levelPlayAdError));
        }
        this.request = null;
    }

    @Override
    public final void onAdLoaded(LevelPlayAdInfo levelPlayAdInfo) {
        // Only the first load outcome reaches the request, and later calls return here.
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
    public final void onAdRewarded(LevelPlayReward levelPlayReward,
                                   LevelPlayAdInfo levelPlayAdInfo) {
        // The reward's contents are not passed on. The listener learns only that a reward was
        // earned.
        com.velvovik.mediation.api.MediationAdListener listener = getListener();
        if (listener != null)
            listener.onUserEarnedReward(this);
    }

    @Override
    public final void onImpressionSuccess(LevelPlayImpressionData levelPlayImpressionData) {
        // loadedAd is null until a load succeeds and after destroy, and is passed as it stands.
        d.levelPlayImpression(this, levelPlayImpressionData, loadedAd);
    }
}
