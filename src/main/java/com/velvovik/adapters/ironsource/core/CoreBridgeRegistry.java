/*
 * Keeps one CoreBridge per core unit id, from the start of a core load until the LevelPlay result
 * for that unit. registerBridge creates the bridge when a unit whose name starts with Core begins
 * loading, and applyCoreAd removes it when the mediated result arrives. If the winning network is
 * the CAS network, the bridge's core ad is applied to the result and returned; otherwise the
 * bridge is told it lost. postLoad schedules a deferred load task for an ironSource adapter.
 */
package com.velvovik.adapters.ironsource.core;

import android.util.Log;

import com.velvovik.adapters.applovin.core.DeferredTask;
import com.velvovik.internal.AdFormats;
import com.velvovik.internal.content.ContentRequest;
import com.velvovik.internal.content.banner.BannerContentRequest;
import com.velvovik.internal.content.nativead.NativeAdLoader2;
import com.velvovik.internal.services.Logger;
import com.velvovik.mediation.core.MediationAd;
import com.velvovik.mediation.core.MediationAdBase;
import com.velvovik.mediation.core.MediationRequest;
import com.velvovik.sdk.base.TaskDispatcher;
import com.ironsource.mediationsdk.adunit.adapter.internal.listener.AdapterAdListener;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdData;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.w;
import com.unity3d.mediation.LevelPlayAdInfo;

import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.BannerSize;
import unnamed.NumberParser;
import unnamed.StringUtils;

public abstract class CoreBridgeRegistry {

    /**
     * Keyed by loader unit id; each entry is removed by the first applyCoreAd for that id.
     */
    public static final ConcurrentHashMap<String, CoreBridge> bridges =
            new ConcurrentHashMap<>();

    public static boolean isCasNetwork(String network) {
        // A missing network name counts as the CAS network; otherwise the match with cas.ai
        // ignores case.
        if (network == null)
            return true;
        String key = network.toLowerCase(Locale.ROOT);
        return key.equals("cas.ai");
    }

    public static void registerBridge(MediationRequest request) {
        // Bridges are created only for core units
        if (!StringUtils.startsWith(((ContentRequest) request).getUnitName(), "Core", false))
            return;
        if (Logger.isDebugMode()) {
            Log.d("CAS.AI_C", "(D) Created adapter " + ((NativeAdLoader2) request).unitId);
        }
        NativeAdLoader2 loader = (NativeAdLoader2) request;
        // Banner requests carry their size; other formats get null.
        BannerSize size = AdFormats.isBanner(loader.adType) ?
                ((BannerContentRequest) loader).size : null;
        // The loader's bid price becomes the bridge floor.
        CoreBridge bridge = new CoreBridge(loader.adType, size, loader.bidPrice);
        // A second load for the same unit id replaces the earlier bridge.
        bridges.put(loader.unitId, bridge);
    }

    public static MediationAd applyCoreAd(MediationAdBase ad,
                                          MediationRequest request,
                                          LevelPlayAdInfo info) {
        // Removing the bridge means a later result for the same unit id finds none.
        CoreBridge bridge = bridges.remove(((NativeAdLoader2) request).unitId);
        String adNetwork = info.getAdNetwork();
        if (isCasNetwork(adNetwork)) {
            // A CAS win with no bridge, or with no core ad, falls through to the invalid-state log
            // and then to the loss path.
            MediationAd coreAd = bridge != null
                    ? bridge.ad
                    : null;
            if (coreAd != null) {
                ad.applyAd(coreAd);
                if (Logger.isDebugMode()) {
                    if (w.isLoggable(request, Log.VERBOSE))
                        Logger.log(Log.VERBOSE, request, ad.getLogTag().concat(": (D) Applied Core Ad"));
                    String instanceName = info.getInstanceName();
                    // In debug mode the instance name is parsed as a floor. For example, name 1.0
                    // with cpm 0.99 logs an error because 0.99 < 0.995; a non-numeric name skips
                    // the check.
                    Number floor = NumberParser.toDoubleOrNull(instanceName);
                    if (floor != null) {
                        double floorPrice = floor.doubleValue();
                        if (ad.cpm < floorPrice - 0.005)
                            Logger.log(Log.ERROR, request, "(D) Invalid Mediation logic. Ad loaded price " +
                                    ad.cpm + " bellow the floor " + floorPrice);
                    }
                }
                return coreAd;
            }
            Logger.log(Log.ERROR, request, "Invalid state. Loaded Core ad without Core adapter");
        }

        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d.levelPlayAdLoaded(ad, info, adNetwork,
                ((ContentRequest) request).getUnitName());

        // When another network wins, the bridge releases its core ad or reports its loss. The
        // returned ad is null unless the core ad was already handed to requests, since notifyLoss
        // then leaves it in place.
        if (bridge != null) {
            bridge.notifyLoss(ad.cpm, ad.winnerNetworkId);
            return bridge.ad;
        }
        return null;
    }

    public static void postLoad(AdData adData, BridgeAdAdapter adapter, AdapterAdListener listener) {
        // The load task is posted through TaskDispatcher rather than run inline.
        TaskDispatcher.post(new DeferredTask(adData, adapter, listener));
    }
}
