/*
 * Packs one deferred action into a Runnable: a case number plus up to three untyped arguments,
 * which run() casts and hands to the matching branch. Cases 0 to 7 hold their own logic: building
 * an AppLovin MAX native ad from a mediation native ad, queuing a load request on a shared bridge,
 * showing a fullscreen ad, enabling a native ad dialog's image view and click handler, starting a
 * content load, collecting bid signals, reporting a show failure, and applying init options. Cases
 * 8 to 28 and the default only pass their arguments on. Each caller must pair the case number with
 * arguments of the types that case casts to, or run() throws ClassCastException.
 */
package com.velvovik.adapters.applovin.core;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.applovin.mediation.adapter.listeners.MaxNativeAdAdapterListener;
import com.applovin.mediation.nativeAds.MaxNativeAd;
import com.velvovik.adapters.ironsource.core.BridgeAd;
import com.velvovik.adapters.ironsource.core.BridgeAdAdapter;
import com.velvovik.adapters.ironsource.core.CoreBridge;
import com.velvovik.adapters.ironsource.core.CoreBridgeRegistry;
import com.velvovik.internal.AdFormats;
import com.velvovik.internal.bidding.NetworkBid;
import unnamed.ConsentInfo;
import com.velvovik.internal.content.BaseContentAd;
import com.velvovik.internal.content.PendingContent;
import com.velvovik.internal.content.ExceptionError;
import com.velvovik.internal.content.banner.BannerContentRequest;
import com.velvovik.internal.content.nativead.NativeAdDialog;
import com.velvovik.internal.content.nativead.NativeAdLoader2;
import com.velvovik.internal.content.screen.ScreenAdContent;
import com.velvovik.internal.main.MainAdAdapter;
import com.velvovik.internal.main.MainMediation;
import com.velvovik.internal.mediation.ManagerConfig;
import com.velvovik.internal.services.Logger;
import com.velvovik.mediation.MediationNativeAd;
import com.velvovik.mediation.core.MediationAdapter;
import com.velvovik.mediation.core.MediationAd;
import com.velvovik.mediation.core.FullscreenAdContent;
import com.velvovik.plugin.unity.PluginCallback;
import com.velvovik.sdk.base.TaskDispatcher;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.media.b70;
import com.inmobi.media.core.config.models.AdConfig;
import com.inmobi.media.cp;
import com.inmobi.media.fa0;
import com.inmobi.media.gn0;
import com.inmobi.media.ia0;
import com.inmobi.media.l70;
import com.inmobi.media.lo;
import com.inmobi.media.m3;
import com.inmobi.media.nf0;
import com.inmobi.media.nm0;
import com.inmobi.media.r3;
import com.inmobi.media.u9;
import com.inmobi.media.yf0;
import com.inmobi.unifiedId.InMobiUnifiedIdInterface;
import com.ironsource.B2;
import com.ironsource.Da;
import com.ironsource.N9;
import com.ironsource.R9;
import com.ironsource.S1;
import com.ironsource.S1$c;
import com.ironsource.T8;
import com.ironsource.W2;
import com.ironsource.W2$a;
import com.ironsource.Xc;
import com.ironsource.Za;
import com.ironsource.a3;
import com.ironsource.f8;
import com.ironsource.mediationsdk.adunit.adapter.internal.BaseAdAdapter;
import com.ironsource.mediationsdk.adunit.adapter.internal.listener.AdapterAdInteractionListener;
import com.ironsource.mediationsdk.adunit.adapter.internal.listener.AdapterAdListener;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdData;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdapterErrorType;
import com.ironsource.ue;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.w;
import com.unity3d.ironsourceads.InitListener;
import com.unity3d.ironsourceads.InitRequest;
import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.mediation.impression.LevelPlayImpressionDataListener;
import com.unity3d.mediation.rewarded.LevelPlayReward;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

import unnamed.BannerSize;
import unnamed.ConsentCallback;
import unnamed.ConsentFlowSettings;
import unnamed.ImageTarget;
import unnamed.InitOptions;
import unnamed.MediationError;
import unnamed.RequestPayload;
import unnamed.RequestResult;
import unnamed.StringUtils;
import unnamed.TextBuilders;

public final class DeferredTask implements Runnable {
    /**
     * Chooses the branch in run(); 0 to 28 have their own branches, and every other value,
     * negative ones included, falls to the default branch.
     */
    public final int caseId;
    /**
     * The first argument, which is the object acted on in most cases and is cast in run() to the
     * type that case expects.
     */
    public final Object target;
    public final Object param1;
    public final Object param2;

    public DeferredTask(int caseId, Object target, Object param1, Object param2) {
        this.caseId = caseId;
        this.target = target;
        this.param1 = param1;
        this.param2 = param2;
    }

    /**
     * Builds a case 1 task. Case 1 later casts the adapter to BridgeAdAdapter, so the adapter
     * passed here must be one, and the listener receives every load failure that case reports.
     */
    public DeferredTask(AdData adData, BridgeAdAdapter adapter, AdapterAdListener listener) {
        this.caseId = 1;
        this.target = adData;
        this.param1 = adapter;
        this.param2 = listener;
    }

    @Override
    public final void run() {
        switch (this.caseId) {
            case 0: {
                NativeAdAdapter nativeAdapter = (NativeAdAdapter) this.target;
                MediationNativeAd nativeAd = (MediationNativeAd) this.param1;
                Application context = (Application) this.param2;

                // Copies the text fields, rating and aspect ratio straight across, and creates the
                // media and AdChoices views from the application context passed in by
                // NativeAdAdapter.load.
                MaxNativeAd.Builder builder = new MaxNativeAd.Builder()
                        .setTitle(nativeAd.title)
                        .setBody(nativeAd.body)
                        .setAdvertiser(nativeAd.advertiser)
                        .setCallToAction(nativeAd.callToAction)
                        .setMediaContentAspectRatio(nativeAd.mediaAspectRatio)
                        .setStarRating(nativeAd.starRating)
                        .setMediaView(nativeAd.createMediaView(context))
                        .setOptionsView(nativeAd.createAdChoicesView(context));

                // An icon drawable wins over an icon URI, and with neither set the builder gets no
                // icon. The main image below follows the same rule.
                Drawable drawable = nativeAd.icon;
                if (drawable != null) {
                    builder.setIcon(new MaxNativeAd.MaxNativeAdImage(drawable));
                } else {
                    Uri uri = nativeAd.iconUri;
                    if (uri != null) {
                        builder.setIcon(new MaxNativeAd.MaxNativeAdImage(uri));
                    }
                }

                drawable = nativeAd.image;
                if (drawable != null) {
                    builder.setMainImage(new MaxNativeAd.MaxNativeAdImage(drawable));
                } else {
                    Uri uri = nativeAd.imageUri;
                    if (uri != null) {
                        builder.setMainImage(new MaxNativeAd.MaxNativeAdImage(uri));
                    }
                }

                // The wrapper keeps the mediation ad next to the builder. If the listener was
                // cleared before this task ran, for example by NativeAdAdapter.reset(), the loaded
                // ad is dropped without a callback.
                WrappedNativeAd adWrapper = new WrappedNativeAd(nativeAd, builder);
                MaxNativeAdAdapterListener listener = nativeAdapter.nativeAdListener;
                if (listener != null) {
                    listener.onNativeAdLoaded(adWrapper, AdapterBase.buildExtraInfo(nativeAd));
                }
                return;
            }
            case 1: {
                AdData adData = (AdData) this.target;
                BaseAdAdapter adapter = (BaseAdAdapter) this.param1;
                AdapterAdListener listener = (AdapterAdListener) this.param2;

                // The bridge key is String.valueOf of the adUnitId entry. A null map or a missing
                // entry therefore looks up the string "null", which ends in the else branch at the
                // bottom unless a bridge is registered under that string.
                Map adUnitData = adData.getAdUnitData();
                final CoreBridge bridge = CoreBridgeRegistry.bridges.get(
                        String.valueOf(adUnitData != null ? adUnitData.get("adUnitId") : null));
                if (bridge != null) {
                    // Every path from here releases the lock before calling the listener, the
                    // bridge or the loader. A new early return must do the same, or later loads on
                    // this bridge block.
                    bridge.lock.lock();

                    // Drop stale requests: banner formats keep none, other formats keep one
                    int limit = AdFormats.isBanner(bridge.format) ? 1 : 2;
                    // For example, a non-banner bridge holding 3 queued requests has two removed,
                    // leaving 1, and the request added below makes 2. Each removed request has its
                    // listener set to null.
                    while (bridge.queue.size >= limit) {
                        BridgeAd bridgeAd = (BridgeAd) bridge.queue.removeFirst();
                        bridgeAd.listener = null;
                        if (Logger.isDebugMode()) {
                            Logger.log(Log.VERBOSE, bridgeAd, "(D) Removed with timeout");
                        }
                    }

                    // Once the core ad has been applied, the bridge takes no more loads, and each
                    // new request fails with code 3 and the invalid-state message.
                    if (bridge.coreLoaded) {
                        bridge.lock.unlock();
                        Logger.log(Log.ERROR, bridge, "Invalid load state. Skip load with ad already applied");
                        listener.onAdLoadFailed(AdapterErrorType.ADAPTER_ERROR_TYPE_NO_FILL, 3, MediationError.INVALID_STATE.getMessage());
                        return;
                    }

                    // A stored load error is replayed to each new request with its own code and
                    // message, and no new load is attempted.
                    MediationError loadError = bridge.loadError;
                    if (loadError != null) {
                        bridge.lock.unlock();
                        listener.onAdLoadFailed(AdapterErrorType.ADAPTER_ERROR_TYPE_NO_FILL, loadError.code, loadError.getMessage());
                        return;
                    }

                    // The floor is read from the instanceName field. "1.25" parses directly, while
                    // "1,25" fails at first and then gives 1.25 after the comma is replaced. A
                    // null or unparsable value leaves floor null, and the request fails with code
                    // 10.
                    String floorText = adData.getString("instanceName");
                    Double floor;
                    if (floorText != null) {
                        try {
                            floor = Double.parseDouble(floorText);
                        } catch (Throwable e) {
                            try {
                                floor = Double.parseDouble(floorText.replace(',', '.'));
                            } catch (Throwable ignored) {
                                floor = null;
                            }
                        }
                    } else {
                        floor = null;
                    }
                    if (floor == null) {
                        bridge.lock.unlock();
                        Logger.log(Log.WARN, bridge, "Skip load with invalid floor: " + floorText);
                        listener.onAdLoadFailed(AdapterErrorType.ADAPTER_ERROR_TYPE_NO_FILL, 10, "Invalid floor: " + floorText);
                        return;
                    }

                    // The request is linked to the adapter and queued before any loading starts,
                    // so a response that arrives later finds it in the queue.
                    BridgeAd request = new BridgeAd(bridge.format, floor, listener);
                    ((BridgeAdAdapter) adapter).setTranslator(request);
                    bridge.queue.addLast(request);

                    // When a loader already exists, no second one is made. An ad that has already
                    // loaded is delivered at once; otherwise the request waits in the queue for
                    // the loader's response.
                    NativeAdLoader2 adLoader = bridge.loader;
                    if (adLoader != null) {
                        MediationAd loadedAd = bridge.ad;
                        // The lock is released before bridge.onAdLoaded so that delivery runs outside it.
                        bridge.lock.unlock();
                        if (loadedAd != null) {
                            bridge.onAdLoaded(adLoader, loadedAd);
                            return;
                        } else if (Logger.isDebugMode()) {
                            Logger.log(Log.VERBOSE, request, "(D) Wait to load response");
                            return;
                        } else {
                            return;
                        }
                    } else {
                        NativeAdLoader2 newLoader;
                        try {
                            int format = bridge.format;
                            // A format of 0 throws a NullPointerException, which the catch below
                            // reports as a load failure with code 0 and the exception's message.
                            if (format == 0) {
                                throw null;
                            }
                            String placement = MainMediation.name;
                            // Banner formats and format 7 use BannerContentRequest, and every
                            // other format uses ScreenAdContent. Both take MainMediation.name as
                            // the placement.
                            if (!AdFormats.isBanner(format) && format != 7) {
                                newLoader = new ScreenAdContent(format, placement);
                            } else {
                                newLoader = new BannerContentRequest(format, placement);
                            }
                        } catch (Throwable th) {
                            bridge.lock.unlock();
                            listener.onAdLoadFailed(AdapterErrorType.ADAPTER_ERROR_TYPE_NO_FILL, 0, th.getMessage());
                            return;
                        }

                        // The loader is stored while the lock is still held, so a concurrent
                        // request sees it and waits instead of creating another one.
                        bridge.loader = newLoader;
                        bridge.lock.unlock();
                        BannerSize bannerSize = bridge.bannerSize;
                        if (bannerSize != null) {
                            newLoader.onSetupContent(bannerSize);
                        }
                        // The loader's bid price is the bridge's floor, not the floor parsed from
                        // this request.
                        newLoader.bidPrice = bridge.floor;

                        if (Logger.isDebugMode()) {
                            Logger.log(Log.DEBUG, request, "(D) Init and load core ad (size " + bridge.bannerSize + ')');
                        }

                        // The callback is set before initializeAdapter, so results of this load go
                        // to the bridge.
                        newLoader.setAdapterId(33);
                        newLoader.setCallback(bridge);
                        newLoader.initializeAdapter();
                    }
                } else {
                    if (Logger.isDebugMode()) {
                        // This branch never took the lock, so it calls the listener directly. The
                        // floor is read here only for the debug message.
                        String floorText = adData.getString("instanceName");
                        Log.v("CAS.AI_C", "(D) " + (adUnitData != null ? adUnitData.get("adUnit") : null) + " load floor " + floorText + " but adapter not found");
                    }
                    listener.onAdLoadFailed(AdapterErrorType.ADAPTER_ERROR_TYPE_NO_FILL, 0, "Invalid state");
                }
                return;
            }
            case 2: {
                FullscreenAdContent screen = (FullscreenAdContent) this.target;
                BridgeAd bridgeAd = (BridgeAd) this.param1;
                AdapterAdInteractionListener interactionListener = (AdapterAdInteractionListener) this.param2;
                try {
                    // The listener is set before show, so callbacks raised during show reach the
                    // bridge ad. Any Throwable from either call is reported to the interaction
                    // listener with code 0.
                    screen.setListener(bridgeAd);
                    screen.show(bridgeAd);
                } catch (Throwable th) {
                    if (w.isLoggable(bridgeAd, Log.ERROR)) {
                        Logger.log(Log.ERROR, bridgeAd,
                                TextBuilders.startBuilder(screen.getLogTag().concat(": Show screen failed"), ' ')
                                        .append(Log.getStackTraceString(th)).toString());
                    }
                    interactionListener.onAdShowFailed(0, th.getMessage());
                }
                return;
            }
            case 3: {
                NativeAdDialog dialog = (NativeAdDialog) this.target;
                ImageView imageView = (ImageView) this.param1;
                LinearLayout linearLayout = (LinearLayout) this.param2;
                // If the dialog was dismissed before this task ran, the image view stays disabled
                // and the layout gets no click listener.
                if (dialog.isShowing()) {
                    imageView.setEnabled(true);
                    linearLayout.setOnClickListener(dialog);
                }
                return;
            }
            case 4: {
                BaseContentAd baseContentAd = (BaseContentAd) this.target;
                MainAdAdapter mainAdAdapter = (MainAdAdapter) this.param1;
                NativeAdLoader2 loader = (NativeAdLoader2) this.param2;

                // The loader is chosen and the request logged first. The callback and the core
                // timeout are then in place before initializeAdapter starts the load.
                baseContentAd.selectLoader(mainAdAdapter);
                baseContentAd.logLoadRequest(mainAdAdapter);
                loader.setCallback(baseContentAd);
                baseContentAd.scheduleCoreTimeout();
                loader.initializeAdapter();
                return;
            }
            case 5: {
                NativeAdLoader2 loader = (NativeAdLoader2) this.target;
                MediationAdapter network = (MediationAdapter) this.param1;

                // The bidding callback and start time are set just before signal collection. The
                // debug line records whether this ran on the UI thread or a background thread.
                loader.setBiddingCallback((NetworkBid) this.param2);
                loader.startTime = System.currentTimeMillis();
                if (w.isLoggable(loader, Log.DEBUG)) {
                    StringBuilder message = new StringBuilder("Collect signals [").append(loader.unitId).append("; ");
                    Logger.log(Log.DEBUG, loader, message.append(TaskDispatcher.isMainThread() ? "UI" : "BG").append(']').toString());
                }
                try {
                    network.collectSignals(loader);
                    // The timeout is scheduled only if the weak reference still yields a callback
                    // after collectSignals returns. Its delay is the config value times 1000, so 3
                    // gives 3000.
                    Reference reference = (WeakReference) loader.bidCallbackRef.reference;
                    if ((reference != null ? reference.get() : null) != null) {
                        int timeout = network.getConfig().getInt(3, "signal_timeout") * 1000;
                        loader.prepareTimeout();
                        TaskDispatcher.schedule(timeout, loader);
                    }
                } catch (ActivityNotFoundException e) {
                    loader.onError(new MediationError(0, "Required context (Activity) not found"));
                } catch (Throwable th) {
                    loader.onError(new ExceptionError("Collect signals exception", th));
                }
                return;
            }
            case 6: {
                BaseContentAd baseContentAd = (BaseContentAd) this.target;
                baseContentAd.handleAdShowFailed((MediationAd) this.param1, (MediationError) this.param2);
                return;
            }
            case 7: {
                InitOptions options = (InitOptions) this.target;
                ManagerConfig managerConfig = (ManagerConfig) this.param1;
                Context context = (Context) this.param2;
                Logger logger = Logger.INSTANCE;
                String appKey = managerConfig.appKey;
                HashMap metaData = options.metaData;
                // Metadata entries are copied into the logger's shared map, replacing any values
                // under the same keys.
                if (!metaData.isEmpty()) {
                    for (Map.Entry entry : (Set<Map.Entry>) metaData.entrySet()) {
                        Logger.metaData.put(entry.getKey(), entry.getValue());
                    }
                }
                // The suffix is added only when a tag is set. For example, tag "Unity" with suffix
                // "5" gives "Unity_5", which is then passed through StringUtils.take with 25.
                String tag = options.tagName;
                if (tag != null) {
                    String suffix = options.tagSuffix;
                    if (suffix != null) {
                        tag = tag + "_" + suffix;
                    }
                    Logger.frameworkTag = StringUtils.take(25, tag);
                }
                logger.attachContext(context);
                // New consent settings change only a flow that already exists and are ignored when
                // there is none. Turning off auto present removes the current flow. Otherwise a
                // non-null callback, activity or label replaces the current one, and present mode
                // and flags are always overwritten.
                ConsentInfo consent = Logger.consent;
                ConsentFlowSettings currentFlow = consent.flow;
                if (currentFlow != null) {
                    ConsentFlowSettings newFlow = options.consentFlow;
                    if (newFlow != null) {
                        if (!newFlow.autoPresent) {
                            Logger.log(Log.DEBUG, consent, "Auto present disabled");
                            consent.flow = null;
                        } else {
                            ConsentCallback consentCallback = newFlow.callback;
                            if (consentCallback != null) {
                                currentFlow.callback = consentCallback;
                            }
                            Activity activity = newFlow.activity;
                            if (activity != null) {
                                currentFlow.activity = activity;
                            }
                            String label = newFlow.label;
                            if (label != null) {
                                currentFlow.label = label;
                            }
                            currentFlow.presentMode = newFlow.presentMode;
                            currentFlow.presentFlags = newFlow.presentFlags;
                        }
                    }
                }
                // The app key "demo" turns test mode on even when the options leave it off.
                logger.setTestMode(options.testMode || appKey.equals("demo"));
                // The manager config is attached to this app key's mediation object before any
                // init callback runs.
                MainAdAdapter mainAdAdapter = MainMediation.getOrCreate(appKey);
                mainAdAdapter.managerConfig = managerConfig;
                // The plugin callback is appended to the init callback list, which is created on
                // first use.
                PluginCallback pluginCallback = (PluginCallback) options.pluginCallback;
                if (pluginCallback != null) {
                    if (mainAdAdapter.initCallbacks == null) {
                        mainAdAdapter.initCallbacks = new ArrayList<>();
                    }
                    ArrayList callbacks = mainAdAdapter.initCallbacks;
                    if (callbacks != null) {
                        callbacks.add(pluginCallback);
                    }
                }
                // A callback added after the initialization ended is called at once.
                mainAdAdapter.callInitCallbacks();
                // Pending content for this app key is started last, after the config and callbacks
                // are in place.
                PendingContent pending = mainAdAdapter.getConfig()
                        .findPendingContent(appKey, null);
                if (pending != null) {
                    pending.start();
                }
                return;
            }
            case 8: {
                // Cases 8 to 28 hold no logic of their own. Each one casts its three fields and
                // calls a static method of another class with them.
                cp.a((b70) this.target, (cp) this.param1, (String) this.param2);
                return;
            }
            case 9: {
                fa0.a((ia0) this.target, (ImageView) this.param1, (ImageTarget) this.param2);
                return;
            }
            case 10: {
                lo.a((lo) this.target, (m3) this.param1, (Context) this.param2);
                return;
            }
            case 11: {
                nf0.a((r3) this.target, (nf0) this.param1, (InMobiAdRequestStatus) this.param2);
                return;
            }
            case 12: {
                nf0.a((nf0) this.target, (l70) this.param1, (Map) this.param2);
                return;
            }
            case 13: {
                nm0.a((AdConfig.WebAssetCacheConfig) this.target, (nm0) this.param1, (Context) this.param2);
                return;
            }
            case 14: {
                r3.a((r3) this.target, (RequestPayload) this.param1, (RequestResult) this.param2);
                return;
            }
            case 15: {
                r3.a((r3) this.target, (b70) this.param1, (String) this.param2);
                return;
            }
            case 16: {
                u9.a((u9) this.target, (ViewGroup) this.param1, (gn0) this.param2);
                return;
            }
            case 17: {
                yf0.b((InMobiUnifiedIdInterface) this.target, (JSONObject) this.param1, (Error) this.param2);
                return;
            }
            case 18: {
                B2.T((B2) this.target, (View) this.param1, (FrameLayout.LayoutParams) this.param2);
                return;
            }
            case 19: {
                Da.f((LevelPlayAdInfo) this.target, (LevelPlayAdError) this.param1, (Da) this.param2);
                return;
            }
            case 20: {
                R9.b((ue) this.target, (InitListener) this.param1, (ue) this.param2);
                return;
            }
            case 21: {
                R9.c((InitRequest) this.target, (Context) this.param1, (InitListener) this.param2);
                return;
            }
            case 22: {
                S1$c.b((S1) this.target, (String) this.param1, (S1.d) this.param2);
                return;
            }
            case 23: {
                T8.d((T8) this.target, (String) this.param1, (LevelPlayImpressionDataListener) this.param2);
                return;
            }
            case 24: {
                W2$a.i((W2) this.target, (View) this.param1, (View) this.param2);
                return;
            }
            case 25: {
                Za.e((Xc) this.target, (LevelPlayReward) this.param1, (String) this.param2);
                return;
            }
            case 26: {
                Za.o((Activity) this.target, (Za) this.param1, (String) this.param2);
                return;
            }
            case 27: {
                Za.g((Za) this.target, (LevelPlayReward) this.param1, (LevelPlayAdInfo) this.param2);
                return;
            }
            case 28: {
                Za.h((Za) this.target, (LevelPlayAdError) this.param1, (LevelPlayAdInfo) this.param2);
                return;
            }
            default: {
                // Reached by every caseId not listed above.
                a3.c((a3) this.target, (N9) this.param1, (f8) this.param2);
            }
        }
    }
}
