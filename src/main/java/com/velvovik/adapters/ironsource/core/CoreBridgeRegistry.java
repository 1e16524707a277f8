package com.velvovik.adapters.ironsource.core;

import android.util.Log;

import com.velvovik.adapters.applovin.core.DeferredTask;
import com.velvovik.internal.AdFormats;
import com.velvovik.internal.content.ContentRequest;
import com.velvovik.internal.content.banner.BannerContentRequest;
import com.velvovik.internal.content.nativead.NativeAdLoader2;
import com.velvovik.internal.services.Logger;
import com.velvovik.mediation.core.BannerAdRequest;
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

    public static final ConcurrentHashMap<String, CoreBridge> adapters =
            new ConcurrentHashMap<>();

    public static boolean isCasNetwork(String network) {
        if (network == null)
            return true;
        String key = network.toLowerCase(Locale.ROOT);
        return key.equals("cas.ai");
    }

    public static void registerAdapter(MediationRequest adapter) {
        // Bridges are created only for core adapters
        if (!StringUtils.startsWith(((ContentRequest) adapter).getUnitName(), "Core", false))
            return;
        if (Logger.isDebugMode()) {
            Log.d("CAS.AI_C", "(D) Created adapter " + ((NativeAdLoader2) adapter).unitId);
        }
        NativeAdLoader2 ntv = (NativeAdLoader2) adapter;
        BannerSize config = AdFormats.isBanner(ntv.adType) ?
                ((BannerContentRequest) (BannerAdRequest) ntv).size : null;
        CoreBridge bridge = new CoreBridge(ntv.adType, config, ntv.bidPrice);
        adapters.put(ntv.unitId, bridge);
    }

    public static MediationAd applyCoreAd(MediationAdBase ad,
                                          MediationRequest coreAdapter,
                                          LevelPlayAdInfo info) {
        CoreBridge bridge = adapters.remove(((NativeAdLoader2) coreAdapter).unitId);
        String adNetwork = info.getAdNetwork();
        if (isCasNetwork(adNetwork)) {
            MediationAd coreAd = bridge != null
                    ? bridge.ad
                    : null;
            if (coreAd != null) {
                ad.applyAd(coreAd);
                if (Logger.isDebugMode()) {
                    if (w.isLoggable(coreAdapter, Log.VERBOSE))
                        Logger.log(Log.VERBOSE, coreAdapter, ad.getLogTag().concat(": (D) Applied Core Ad"));
                    String networkKey = info.getInstanceName();
                    Number floor = NumberParser.toDoubleOrNull(networkKey);
                    if (floor != null) {
                        double floorPrice = floor.doubleValue();
                        if (ad.cpm < floorPrice - 0.005)
                            Logger.log(Log.ERROR, coreAdapter, "(D) Invalid Mediation logic. Ad loaded price " +
                                    ad.cpm + " bellow the floor " + floorPrice);
                    }
                }
                return coreAd;
            }
            Logger.log(Log.ERROR, coreAdapter, "Invalid state. Loaded Core ad without Core adapter");
        }

        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d.levelPlayAdLoaded(ad, info, adNetwork,
                ((ContentRequest) coreAdapter).getUnitName());

        if (bridge != null) {
            bridge.notifyLoss(ad.cpm, ad.lossReason);
            return bridge.ad;
        }
        return null;
    }

    public static void postAdEvent(AdData adData, BridgeAdAdapter adapter, AdapterAdListener adapterListener) {
        DeferredTask task = new DeferredTask(adData, adapter, adapterListener);
        TaskDispatcher.post(task);
    }
}
