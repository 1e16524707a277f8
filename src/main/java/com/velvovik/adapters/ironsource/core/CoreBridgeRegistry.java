package com.velvovik.adapters.ironsource.core;

import android.util.Log;

import com.velvovik.adapters.applovin.core.DeferredTask;
import com.velvovik.internal.AdFormats;
import com.velvovik.internal.content.BaseContentLoader;
import com.velvovik.internal.content.banner.BannerAdLoader;
import com.velvovik.internal.content.nativead.NativeAdLoader2;
import com.velvovik.internal.services.Logger;
import com.velvovik.mediation.core.BannerAdRequest;
import com.velvovik.mediation.core.MediationAd;
import com.velvovik.mediation.core.MediationAdHolder;
import com.velvovik.mediation.core.MediationRequest;
import com.velvovik.sdk.base.Scheduler;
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
        if (!StringUtils.startsWith(((BaseContentLoader) adapter).getNetworkName(), "Core", false))
            return;
        if (Logger.isDebugMode()) {
            Log.d("CAS.AI_C", "(D) Created adapter " + ((NativeAdLoader2) adapter).unitId);
        }
        NativeAdLoader2 ntv = (NativeAdLoader2) adapter;
        BannerSize config = AdFormats.isBanner(ntv.adType) ?
                ((BannerAdLoader) (BannerAdRequest) ntv).adSize : null;
        CoreBridge bridge = new CoreBridge(ntv.adType, config, ntv.bidPrice);
        adapters.put(ntv.unitId, bridge);
    }

    public static MediationAd applyCoreAd(MediationAdHolder ad,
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
                    if (w.y(coreAdapter, 2))
                        Logger.log(2, coreAdapter, ad.getSourceName().concat(": (D) Applied Core Ad"));
                    String networkKey = info.getInstanceName();
                    Number floor = NumberParser.toDoubleOrNull(networkKey);
                    if (floor != null) {
                        double floorPrice = floor.doubleValue();
                        if (ad.price < floorPrice - 0.005)
                            Logger.log(6, coreAdapter, "(D) Invalid Mediation logic. Ad loaded price " +
                                    ad.price + " bellow the floor " + floorPrice);
                    }
                }
                return coreAd;
            }
            Logger.log(6, coreAdapter, "Invalid state. Loaded Core ad without Core adapter");
        }

        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d.K(ad, info, adNetwork,
                ((BaseContentLoader) coreAdapter).getNetworkName());

        if (bridge != null) {
            bridge.notifyLoss(ad.price, ad.lossReason);
            return bridge.ad;
        }
        return null;
    }

    public static void postAdEvent(AdData adData, CoreAdapter adapter, AdapterAdListener adapterListener) {
        DeferredTask task = new DeferredTask(adData, adapter, adapterListener);
        Scheduler.handler.post(task);
    }
}
