/*
 * Wraps a single IronSource demand-only interstitial or rewarded video, with the format chosen
 * once from the request's ad type. Loading and event routing happen in
 * IronSourceDemandOnlyListener. That class creates this adapter, assigns unitId as the instance
 * ID, stores the adapter in adsById and clears callback once the load ends. show() only checks
 * readiness and starts playback, and destroy() unregisters the instance.
 */
package com.velvovik.adapters.ironsource.demand;

import android.app.Activity;

import com.velvovik.internal.content.nativead.NativeAdLoader2;
import com.velvovik.internal.mediation.ContextServiceImpl;
import com.velvovik.mediation.api.MediationAdListener;
import com.velvovik.mediation.core.FullscreenAdRequest;
import com.velvovik.mediation.core.FullscreenAdContent;
import com.velvovik.mediation.core.MediationAdBase;
import com.ironsource.environment.ContextProvider;
import com.ironsource.mediationsdk.IronSource;

import unnamed.MediationError;

public final class IronSourceDemandOnlyAdapter extends MediationAdBase
        implements FullscreenAdContent {

    public final boolean rewarded;
    /**
     * Pending load request; the shared listener sets it to null after delivering the load result.
     */
    public FullscreenAdRequest callback;

    public IronSourceDemandOnlyAdapter(FullscreenAdRequest callback) {
        callback.getClass();
        // Format 6 selects the rewarded video API instead of the interstitial one
        this.rewarded = ((NativeAdLoader2) callback).adType == 6;
        this.callback = callback;
    }

    @Override
    public final void show(MediationAdListener listener) {
        // The cast assumes the listener's context service is a ContextServiceImpl. When an
        // activity is available, it is pushed to IronSource's context provider before showing.
        Activity activity = ((ContextServiceImpl) listener.getContextService()).getActivity();
        if (activity != null) {
            ContextProvider.getInstance().updateActivity(activity);
        }
        if (rewarded) {
            if (IronSource.isISDemandOnlyRewardedVideoAvailable(unitId)) {
                // Re-registering the shared listener before showing keeps show events routed
                // through adsById, even if another listener was set after the load.
                IronSource.setISDemandOnlyRewardedVideoListener(
                        IronSourceDemandOnlyListener.INSTANCE);
                IronSource.showISDemandOnlyRewardedVideo(unitId);
                return;
            }
        } else {
            if (IronSource.isISDemandOnlyInterstitialReady(unitId)) {
                IronSource.setISDemandOnlyInterstitialListener(
                        IronSourceDemandOnlyListener.INSTANCE);
                IronSource.showISDemandOnlyInterstitial(unitId);
                return;
            }
        }
        // Reached when the instance is not ready for its format; no show call is made.
        listener.onAdFailedToShow(MediationError.NOT_READY, this);
    }

    @Override
    public final void destroy() {
        super.destroy();
        // Unregister only if the instance ID still belongs to this ad
        IronSourceDemandOnlyListener.adsById.remove(unitId, this);
    }
}
