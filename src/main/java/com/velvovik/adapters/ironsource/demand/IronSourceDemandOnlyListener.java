/*
 * Routes IronSource demand-only interstitial and rewarded video events to the adapters that
 * requested them. A single shared instance is registered as the IronSource listener for both
 * formats. adsById maps each instance ID to its IronSourceDemandOnlyAdapter, so each callback can
 * find the right ad. createAd rejects an instance ID already in the map, stores the new adapter,
 * then starts the load for its format. Entries are removed on load failure, show failure or close,
 * or by the adapter's destroy; rewarded callbacks other than the reward reuse the interstitial
 * handlers.
 */
package com.velvovik.adapters.ironsource.demand;

import android.app.Activity;

import com.velvovik.internal.content.ContentRequest;
import com.velvovik.internal.content.nativead.NativeAdLoader2;
import com.velvovik.mediation.api.MediationAdListener;
import com.velvovik.mediation.core.FullscreenAdRequest;
import com.velvovik.mediation.core.MediationAd;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.demandOnly.ISDemandOnlyInterstitialListener;
import com.ironsource.mediationsdk.demandOnly.ISDemandOnlyRewardedVideoListener;
import com.ironsource.mediationsdk.logger.IronSourceError;

import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.internal.TypeIntrinsics;
import unnamed.MediationError;

public final class IronSourceDemandOnlyListener
        implements ISDemandOnlyInterstitialListener,
        ISDemandOnlyRewardedVideoListener {

    /**
     * The instance handed to IronSource by this code, so demand-only events of both formats
     * registered here arrive at this class.
     */
    public static final IronSourceDemandOnlyListener INSTANCE = new IronSourceDemandOnlyListener();

    // Loaded or loading demand-only ads by instance ID
    public static final ConcurrentHashMap adsById = new ConcurrentHashMap();

    /**
     * Returns null without starting a load in two cases: the instance ID is taken (an error is
     * reported first), or the request has no activity. Example: a second request for an instance
     * ID still in adsById gets the "already used" error and null.
     */
    public static IronSourceDemandOnlyAdapter createAd(FullscreenAdRequest request) {
        request.getClass();
        NativeAdLoader2 loader = (NativeAdLoader2) request;
        if (adsById.containsKey(loader.unitId)) {
            loader.onError(new MediationError("The instance ID is already used"));
            return null;
        }
        Activity activity = ((ContentRequest) request).getActivity();
        if (activity == null) {
            return null;
        }
        IronSourceDemandOnlyAdapter ad = new IronSourceDemandOnlyAdapter(request);
        // The adapter is stored before the load starts, so callbacks fired for this instance ID
        // can find it.
        adsById.put(loader.unitId, ad);
        String instanceId = loader.unitId;
        instanceId.getClass();
        ad.unitId = instanceId;
        // The listener for the chosen format is registered before loading, so the load result is
        // delivered to this singleton.
        if (ad.rewarded) {
            IronSource.setISDemandOnlyRewardedVideoListener(INSTANCE);
            IronSource.loadISDemandOnlyRewardedVideo(activity, instanceId);
        } else {
            IronSource.setISDemandOnlyInterstitialListener(INSTANCE);
            IronSource.loadISDemandOnlyInterstitial(activity, instanceId);
        }
        return ad;
    }

    @Override
    public final void onInterstitialAdReady(String instanceId) {
        // Unknown instance IDs, such as ones already removed, are ignored.
        IronSourceDemandOnlyAdapter ad = (IronSourceDemandOnlyAdapter) adsById.get(instanceId);
        if (ad == null) {
            return;
        }
        FullscreenAdRequest callback = ad.callback;
        if (callback != null) {
            callback.onAdLoaded(ad);
        }
        // The entry stays in adsById after a successful load, so open, click, reward and close
        // events still reach the adapter.
        ad.callback = null;
    }

    @Override
    public final void onInterstitialAdLoadFailed(String instanceId, IronSourceError error) {
        // Removing on failure frees the instance ID for a new createAd call; a null error becomes
        // INTERNAL_ERROR.
        IronSourceDemandOnlyAdapter ad = (IronSourceDemandOnlyAdapter) TypeIntrinsics.asMutableMap(adsById).remove(instanceId);
        if (ad == null) {
            return;
        }
        FullscreenAdRequest callback = ad.callback;
        if (callback != null) {
            MediationError cause = error != null
                    ? com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d.ironSourceError(error)
                    : MediationError.INTERNAL_ERROR;
            callback.onError(cause);
        }
        ad.callback = null;
    }

    @Override
    public final void onInterstitialAdOpened(String instanceId) {
        MediationAd ad = (IronSourceDemandOnlyAdapter) adsById.get(instanceId);
        if (ad != null) {
            MediationAdListener listener = ad.getListener();
            if (listener != null) {
                listener.onAdImpression(ad);
            }
        }
    }

    @Override
    public final void onInterstitialAdClicked(String instanceId) {
        MediationAd ad = (IronSourceDemandOnlyAdapter) adsById.get(instanceId);
        if (ad != null) {
            MediationAdListener listener = ad.getListener();
            if (listener != null) {
                listener.onAdClicked(ad);
            }
        }
    }

    @Override
    public final void onInterstitialAdShowFailed(String instanceId, IronSourceError error) {
        // The entry is removed, so later events for this instance ID are dropped; a null error is
        // reported as NOT_READY.
        MediationAd ad = (IronSourceDemandOnlyAdapter) TypeIntrinsics.asMutableMap(adsById).remove(instanceId);
        if (ad != null) {
            MediationAdListener listener = ad.getListener();
            if (listener != null) {
                MediationError cause = error != null
                        ? com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d.ironSourceError(error)
                        : MediationError.NOT_READY;
                listener.onAdFailedToShow(cause, ad);
            }
        }
    }

    @Override
    public final void onInterstitialAdClosed(String instanceId) {
        // Closing removes the entry, which frees the instance ID for reuse.
        MediationAd ad = (IronSourceDemandOnlyAdapter) TypeIntrinsics.asMutableMap(adsById).remove(instanceId);
        if (ad != null) {
            MediationAdListener listener = ad.getListener();
            if (listener != null) {
                listener.onAdClosed(ad);
            }
        }
    }

    @Override
    public final void onRewardedVideoAdLoadSuccess(String instanceId) {
        // A rewarded video load success is handled the same way as an interstitial becoming ready.
        onInterstitialAdReady(instanceId);
    }

    @Override
    public final void onRewardedVideoAdLoadFailed(String instanceId, IronSourceError error) {
        onInterstitialAdLoadFailed(instanceId, error);
    }

    @Override
    public final void onRewardedVideoAdOpened(String instanceId) {
        onInterstitialAdOpened(instanceId);
    }

    @Override
    public final void onRewardedVideoAdClosed(String instanceId) {
        onInterstitialAdClosed(instanceId);
    }

    @Override
    public final void onRewardedVideoAdShowFailed(String instanceId, IronSourceError error) {
        onInterstitialAdShowFailed(instanceId, error);
    }

    @Override
    public final void onRewardedVideoAdRewarded(String instanceId) {
        // The reward event has no interstitial counterpart; the entry is kept so the close event
        // can still find the ad.
        MediationAd ad = (IronSourceDemandOnlyAdapter) adsById.get(instanceId);
        if (ad != null) {
            MediationAdListener listener = ad.getListener();
            if (listener != null) {
                listener.onUserEarnedReward(ad);
            }
        }
    }

    @Override
    public final void onRewardedVideoAdClicked(String instanceId) {
        onInterstitialAdClicked(instanceId);
    }
}
