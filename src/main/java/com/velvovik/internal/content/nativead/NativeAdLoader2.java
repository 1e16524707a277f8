/*
 * A mediation request for one ad unit on one network: it picks an adapter, resolves the network's
 * unit id from its parameters, and then either loads ad content or collects bidding signals.
 * Results come back through a load callback and a bidding handler, both held weakly. setAdapterId
 * or getAdapter fixes the adapter, validateUnitId fills unitId, setBiddingCallbackOrLoad picks a
 * thread and starts the load, and loadAd hands a typed request to the adapter. The adapter answers
 * through onContentLoaded or onError. The parameters map is shared state guarded by lock.
 * Per-format LoadQueue objects on the main adapter run queued requests one at a time, and
 * completeLoadQueue moves them on.
 */
package com.velvovik.internal.content.nativead;

import android.content.ActivityNotFoundException;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velvovik.adapters.applovin.IndexedRunnable;
import com.velvovik.adapters.applovin.core.DeferredTask;
import com.velvovik.internal.AdFormats;
import com.velvovik.internal.bidding.NetworkBid;
import com.velvovik.internal.consent.RequestRunnable;
import com.velvovik.internal.content.AdapterConfig;
import com.velvovik.internal.content.BaseContentAd;
import com.velvovik.internal.content.ContentRequest;
import com.velvovik.internal.content.ContentExtras;
import com.velvovik.internal.content.ExceptionError;
import com.velvovik.internal.content.ExtrasBundle;
import com.velvovik.internal.content.LoadQueue;
import com.velvovik.internal.content.banner.BannerContentRequest;
import com.velvovik.internal.content.screen.ScreenAdContent;
import com.velvovik.internal.http.HttpSetup;
import com.velvovik.internal.main.MainAdAdapter;
import com.velvovik.internal.main.MainMediation;
import com.velvovik.internal.mediation.UnavailableAdapter;
import com.velvovik.internal.mediation.NetworkInfo;
import com.velvovik.internal.mediation.UnitInfo;
import com.velvovik.internal.mediation.WeakReferenceHolder;
import com.velvovik.internal.services.Logger;
import com.velvovik.mediation.LogTagProvider;
import com.velvovik.mediation.api.AdLoadCallback;
import com.velvovik.mediation.core.MediationRequest;
import com.velvovik.mediation.core.AdExtras;
import com.velvovik.mediation.core.AdLoadHandler;
import com.velvovik.mediation.core.AdapterInitRequest;
import com.velvovik.mediation.core.AppOpenAdRequest;
import com.velvovik.mediation.core.BannerAdRequest;
import com.velvovik.mediation.core.BidSignalsRequest;
import com.velvovik.mediation.core.InterstitialAdRequest;
import com.velvovik.mediation.core.AdLoader;
import com.velvovik.mediation.core.MediationAd;
import com.velvovik.mediation.core.MediationAdapter;
import com.velvovik.mediation.core.BiddingAd;
import com.velvovik.mediation.core.NativeAdRequest;
import com.velvovik.mediation.core.RewardedAdRequest;
import com.velvovik.mediation.core.UiThreadLoad;
import com.velvovik.sdk.base.TaskDispatcher;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.t1;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.w;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

import unnamed.BannerSize;
import unnamed.ItemDeque;
import unnamed.MediationError;
import kotlin.jvm.internal.Intrinsics;
import unnamed.RequestBuilder;
import unnamed.RequestSettings;
import kotlin.text.StringsKt;
import unnamed.StringUtils;
import unnamed.SwitchRunnable;
import unnamed.TextBuilders;
import com.velvovik.internal.mediation.ObjectHolder;

/**
 * loadAdContent casts this object to the typed request interface for its format, so a subclass
 * must implement the interface that matches its adType. A failing cast is a Throwable, which
 * loadAd reports as an "Adapter loader exception".
 */
@SuppressWarnings("unchecked")
public abstract class NativeAdLoader2 extends ContentRequest implements MediationRequest, BidSignalsRequest, AdapterInitRequest {
    /**
     * unitId starts empty, which makes loadAd do nothing and makes validateUnitId look the id up.
     * priority starts at 1.
     */
    public NativeAdLoader2(int adType, @NonNull String casId) {
        super(casId);
        this.adType = adType;
        loaderCallbackRef = new WeakReferenceHolder(null, 2);
        bidCallbackRef = new WeakReferenceHolder(null, 2);
        unitId = "";
        priority = 1;
    }

    /**
     * Because both references are weak, a collected callback counts as lost. Results that arrive
     * then are dropped, and the load queue is moved on.
     */
    public final WeakReferenceHolder loaderCallbackRef;
    public final WeakReferenceHolder bidCallbackRef;

    /**
     * Empty means not yet resolved. setAdapterId sets it to "Core" for the main adapter.
     * onContentLoaded uses an empty value to decide whether a lost callback is logged at DEBUG or
     * at ERROR.
     */
    public String unitId;
    /**
     * Can change at run time: resolveUnitId sets it to 7 when it finds a unit id under the
     * combined format-7 key.
     */
    public int adType;
    public int priority;
    /**
     * null means no override, and isEnabled falls back to the global setting.
     */
    public Boolean enabledOverride;
    public MediationAdapter adapter;
    /**
     * Its presence sets revenue precision 1 rather than 2 in onContentLoaded. loadAd logs its
     * first 40 characters.
     */
    public String responseBody;
    /**
     * Copied into a loaded ad that reports a CPM of 0.
     */
    public double bidPrice;
    /**
     * Request info that a loaded native ad carries (requestInfo), or null.
     */
    public Object adInfo;

    /**
     * Declared final, so subclasses cannot add finalization work.
     */
    public final void finalize() {
        // Nothing
    }

    // region Public API
    public final boolean isEnabled() {
        // Copied into a local, so the null check and the unboxing read the same value.
        Boolean enabledOverride = this.enabledOverride;
        return enabledOverride != null
                ? enabledOverride
                : RequestSettings.INSTANCE.enabled;
    }

    public final @Nullable String getPlacement() {
        // Goes through the overridden getParameter, so a unit-level "cas_placement" wins over a
        // request-level one.
        Object placement = getParameter("cas_placement");
        return placement != null ? placement.toString() : null;
    }
    // endregion

    // region Internal Base
    public final void applyUnitInfo(MediationAd ad) {
        // Fills only gaps. An ad with an empty unit id takes this request's id. An ad reporting
        // network 33 gets the unit's real network id, or failing that the adapter config's. For
        // example, an ad reporting 33 under a unit whose network id is 5 ends up with 5.
        if (ad.getUnitId().length() == 0) ad.setUnitId(unitId);
        if (ad.getNetworkId() == 33) {
            UnitInfo info = this.unitInfo;
            if (info != null) {
                ad.setNetworkId(info.network.networkId);
            } else {
                MediationAdapter adapter = this.adapter;
                if (adapter != null) {
                    ad.setNetworkId(adapter.getConfig().networkId);
                }
            }
        }
    }

    /**
     * The success path for both content and bids. A lost callback leads to destroying the ad.
     * Otherwise it moves creative id, parameters, extras and price onto the ad, then clears the
     * callback and delivers once.
     */
    public final void onContentLoaded(MediationAd ad, NativeAdLoader2 loader) {
        ad.getClass();
        // Stopped first, so the timeout cannot also report this request after it has succeeded.
        stopTimeout();
        applyUnitInfo(ad);
        AdLoadCallback callback = getCallback();
        // Nobody can take the ad, so it is destroyed and the queue is moved on rather than left
        // waiting on this request.
        if (callback == null) {
            int level;
            String message;
            if (Intrinsics.areEqual(unitId, "")) {
                level = Log.DEBUG;
                message = "The request was successful, but the loader has already been destroyed.";
            } else {
                level = Log.ERROR;
                message = "The ad content has been loaded, but the ad instance has been lost. " +
                        "Please make sure that destroy() is called for each created ad instance.";
            }
            if (w.isLoggable(this, level))
                Logger.log(level, this, ad.getLogTag() + ": " + message);
            try {
                ad.destroy();
            } catch (AssertionError th) {
                // AssertionError is rethrown here and in the other catch blocks, while any other
                // Throwable from the ad is only logged.
                throw th;
            } catch (Throwable e) {
                Logger.log(Log.ERROR, this, "On Destroy ad " + Log.getStackTraceString(e));
            }
            completeLoadQueue(null, null);
            return;
        }
        Object creativeId;
        // Removed under the lock, so the bid creative id is applied at most once and is not copied
        // into the extras below. It is set only if the ad has no creative id of its own.
        synchronized (lock) {
            HashMap parameters = this.parameters;
            creativeId = parameters != null ? parameters.remove("cas_bid_crid") : null;
        }
        if (creativeId instanceof String && ad.getCreativeId() == null)
            ad.setCreativeId((String) creativeId);
        synchronized (lock) {
            Map data = parameters;
            // The cast assumes any non-null ad extras are an ExtrasBundle.
            if (data != null && !data.isEmpty()) {
                AdExtras extras = ad.getExtras();
                if (extras != null) {
                    for (Map.Entry it : ((Map<String, Object>) data).entrySet()) {
                        String key = (String) it.getKey();
                        Object value = it.getValue();
                        ((ExtrasBundle) extras).putExtra(value, key);
                    }
                }
            }
            UnitInfo info = this.unitInfo;
            if (info != null) {
                AdExtras extras = ad.getExtras();
                // Only ads with no extras that are not bidding ads get a fresh ContentExtras. It
                // takes a copy of the parameters, so later removals from the shared map do not
                // reach it. The source is "Lost" when the ad's network differs from the unit's
                // network.
                if (extras == null && !(ad instanceof BiddingAd)) {
                    HashMap<String, Object> parameters = this.parameters;
                    if (parameters != null && !parameters.isEmpty()) {
                        parameters = new HashMap<>(parameters);
                    } else {
                        parameters = null;
                    }
                    ContentExtras bundle;
                    if (info.network.networkId == ad.getNetworkId()) {
                        bundle = new ContentExtras(parameters, info.source, "cas", info.network);
                    } else {
                        bundle = new ContentExtras(parameters, "Lost", "cas", t1.network(ad.getNetworkId()));
                    }
                    bundle.unit = info;
                    ad.setExtras(bundle);
                }
            }
        }
        // Fills in the price for non-bidding ads that reported none. For example, with bidPrice
        // 1.25 and no responseBody the ad gets CPM 1.25 with precision 2. With a responseBody the
        // precision is 1.
        if (ad.getCpm() == 0.0 && ad.getRevenuePrecision() != 0
                && !(ad instanceof BiddingAd)) {
            ad.setCpm(bidPrice);
            ad.setRevenuePrecision(responseBody == null ? 2 : 1);
        }
        if (w.isLoggable(this, Log.DEBUG)) {
            long elapsed = getElapsedTime();
            // A negative elapsed time marks content that arrived after the timeout.
            String time = elapsed < 0L ? "After timeout" : elapsed + " ms";
            Logger.log(Log.DEBUG, this, ad.getLogTag() + ": "
                    + TextBuilders.of(ad instanceof BiddingAd ? "Bid " : "Content loaded ")
                    .append("$".concat(t1.formatPrice(ad.getCpm()))).append(" [").append(time).append(']').toString());
        }
        // Cleared before delivery, so a second success for this request finds no callback and
        // takes the destroy branch.
        setCallback(null);
        // A caller may report the ad under another loader. null means this one.
        if (loader == null) loader = this;
        callback.onAdLoaded(loader, ad);
    }

    /**
     * Returns null both before any callback is set and after the weakly held callback has been
     * collected.
     */
    public final @Nullable AdLoadCallback getCallback() {
        Reference ref = (WeakReference) loaderCallbackRef.reference;
        return ref != null ? (AdLoadCallback) ref.get() : null;
    }

    @Override
    public final void onError(@NonNull MediationError error) {
        error.getClass();
        int code = error.code;
        Reference bidRef = (WeakReference) bidCallbackRef.reference;
        NetworkBid bidHandler = bidRef != null ? (NetworkBid) bidRef.get() : null;
        if (bidHandler != null) {
            super.onError(error);
            setBiddingCallback(null);
            try {
                bidHandler.onSignalFailed(error);
            } catch (AssertionError th) {
                throw th;
            } catch (Throwable t) {
                Logger.log(Log.ERROR, this, "Signal failure " + Log.getStackTraceString(t));
            }
            return;
        }
        super.onError(error);
        AdLoadCallback callback = getCallback();
        if (callback == null) {
            Logger.log(Log.ERROR, this, "Ad load failure after request completed");
            completeLoadQueue(null, null);
            return;
        }
        // Code 8 keeps the callback, so a later onContentLoaded or onError for this request can
        // still deliver. Every other code ends the request.
        if (code != 8) setCallback(null);
        Object loss;
        // The loss URL is removed, so it is sent at most once. It is sent only when the
        // "${AUCTION_LOSS}" placeholder is absent. RequestRunnable's run is called directly on the
        // calling thread.
        synchronized (lock) {
            HashMap parameters = this.parameters;
            loss = parameters != null ? parameters.remove("cas_loss_url") : null;
        }
        if (loss != null) {
            String url = loss.toString();
            if (url != null && !StringUtils.contains(url, "${AUCTION_LOSS}", false)) {
                Logger.log(Log.VERBOSE, this, "Loss notice on load content failed");
                RequestBuilder call = new RequestBuilder();
                call.url(url);
                HttpSetup.prepare(call);
                new RequestRunnable(call, this, 0).run();
            }
        }
        try {
            UnitInfo info = this.unitInfo;
            if (info != null) {
                NetworkInfo network = info.network;
                // Configuration errors from a real network whose unit did not come from "Core" are
                // rewritten to name the network. For example, code 10 from a network named N
                // becomes "Invalid configuration N: …" plus the support hint.
                if (code == 10 && network.networkId != 33
                        && !StringsKt.equals(info.source, "Core", false)) {
                    String id = network.name;
                    error = new MediationError(10, "Invalid configuration " + id + ": " + error.getDescription() + " Please contact support with CAS ID for assistance.");
                }
            }
            callback.onAdFailedToLoad(this, error);
        } catch (AssertionError th) {
            throw th;
        } catch (Throwable t) {
            Logger.log(Log.ERROR, this, "Load failure " + Log.getStackTraceString(t));
        }
    }

    /**
     * A non-null handler switches collectSignals, onError and onSignalsCollected into bidding
     * mode. null switches them back.
     */
    public final void setBiddingCallback(NetworkBid callback) {
        WeakReference reference = callback != null ? new WeakReference<>(callback) : null;
        bidCallbackRef.reference = reference;
    }

    /**
     * Precondition for loading: a live callback, an adapter and a resolved unit id. getAdapter and
     * validateUnitId have already reported any failure, so this method just returns.
     */
    public final void setBiddingCallbackOrLoad() {
        AdLoadCallback callback = getCallback();
        if (callback == null) {
            Logger.log(Log.ERROR, this, "Callback lost due loading process");
            completeLoadQueue(null, null);
            return;
        }
        MediationAdapter adapter = getAdapter();
        if (adapter == null || !validateUnitId(adapter.getConfig()))
            return;
        // While the main adapter still needs initializing for this ad, the load is handed to a
        // DeferredTask posted to TaskDispatcher instead of starting now.
        if (adapter instanceof MainAdAdapter
                && callback instanceof BaseContentAd
                && ((BaseContentAd) callback).needsInit) {
            Logger.log(Log.VERBOSE, callback, "Restart load process after Main adapter initialized");
            Runnable runnable = new DeferredTask(4, callback, adapter, this);
            TaskDispatcher.post(runnable);
        } else {
            IndexedRunnable runnable = new IndexedRunnable(this, 16);
            AdapterConfig config = adapter.getConfig();
            // The "in_ui_load" bit for this format decides between the main thread and the
            // background. mask is the default when the network config has no such key. For network
            // 10, mask equals typeFlag, so it loads on the main thread. For network 2 with a
            // banner, mask is 0, so it loads in the background unless the config sets the bit.
            int typeFlag = AdFormats.flagOf(adType);
            // Default "in_ui_load" mask used when the network has no such setting
            int mask;
            switch (config.networkId) {
                case 0, 9, 28 -> mask = adType == 7 ? 0 : typeFlag;
                case 2, 26 -> mask = AdFormats.isBanner(adType) ? 0 : typeFlag;
                case 10, 74 -> mask = typeFlag;
                default -> mask = 0;
            }
            int inUi = config.getInt(mask, "in_ui_load");
            if ((inUi & typeFlag) == typeFlag) {
                TaskDispatcher.runOnMain(runnable);
            } else {
                TaskDispatcher.runInBackground(runnable);
            }
        }
    }

    /**
     * Runs the lookup only while unitId is empty. Networks 2, 7, 13, 26, 31 and 33 take
     * getUnitName() with no parameter lookup. The others try a network-specific key first and then
     * "id". For example, network 5 tries "zoneID" and then "id", and on failure the message names
     * 'zoneID'. A failure is reported as code 10 and returns false.
     */
    public final boolean validateUnitId(AdapterConfig config) {
        int networkId = config.networkId;
        if (unitId.length() <= 0) {
            String key = null;
            switch (networkId) {
                case 2:
                case 7:
                case 13:
                case 26:
                case 31:
                case 33:
                    break;
                default:
                    key = "id";
            }
            if (key == null) {
                unitId = getUnitName();
            } else {
                String networkKey = null;
                switch (networkId) {
                    case 0:
                        networkKey = "AdUnit";
                        break;
                    case 1:
                    case 4:
                        networkKey = "PlacementID";
                        break;
                    case 5:
                        networkKey = "zoneID";
                        break;
                    case 10:
                        networkKey = "PlacementID";
                }
                if ((networkKey == null || !resolveUnitId(config, networkKey))
                        && !resolveUnitId(config, key)) {
                    if (networkKey != null) key = networkKey;
                    String msg;
                    // Unit names starting with "Bid" get a "not supported" message instead of a
                    // missing-key one.
                    if (StringUtils.startsWith(getUnitName(), "Bid", false)) {
                        msg = AdFormats.getName(adType)
                                + " Unit for Bidding Ad not supported";
                    } else {
                        String typeName = AdFormats.getName(adType);
                        msg = "Required " + typeName + " Unit Id not set for key '" + key + '\'';
                    }
                    onError(new MediationError(10, msg));
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * With K the format's key and F the key of format 7, it first tries "K_F_key", and for banners
     * with key "id" also "K_Fid". A hit rewrites adType to 7. Otherwise it tries "K_key", with
     * "mrec" appended for format 4 when uniq_mrec is 1. A hit is stored in unitId.
     */
    public final boolean resolveUnitId(AdapterConfig config, String key) {
        config.getClass();
        Object result;
        if (adType != 7) {
            String prefix = AdFormats.getKey(adType)
                    + "_" + AdFormats.getKey(7);
            result = getParameter(prefix + "_" + key);
            if (result == null && AdFormats.isBanner(adType) && key.equals("id"))
                result = getParameter(prefix.concat(key));
            if (result != null) adType = 7;
        } else {
            result = null;
        }
        if (result == null) {
            String suffix = "";
            // uniq_mrec defaults to 1 only for the listed networks, and the global
            // uniqueMrecDisabled flag turns the suffix off entirely.
            if (!MainMediation.uniqueMrecDisabled && adType == 4) {
                boolean isMrec;
                switch (config.networkId) {
                    case 27, 28, 29, 24, 19, 16, 1, 5, 11, 14, 22, 73, 20:
                        isMrec = true;
                        break;
                    default:
                        isMrec = false;
                }
                int uniqMrecDefault = isMrec ? 1 : 0;
                if (config.getInt(uniqMrecDefault, "uniq_mrec") == 1)
                    suffix = "mrec";
            }
            result = getParameter(AdFormats.getKey(adType) + "_" + key + suffix);
        }
        if (result != null) {
            unitId = result.toString();
            return true;
        }
        return false;
    }

    /**
     * Hook with an empty default body. Only the non-null check on size happens here.
     */
    public void onSetupContent(@NonNull BannerSize size) {
        size.getClass();
        // Nothing
    }

    /**
     * Choosing 33 binds the core unit info and the main adapter, and sets unitId to "Core", which
     * stops validateUnitId from looking it up. The same network id keeps the current adapter and
     * unit. Any other id drops unitInfo and asks for that network's adapter.
     */
    public final void setAdapterId(int adapterId) {
        // 33 is the main (core) adapter
        if (adapterId == 33) {
            this.unitInfo = MainMediation.coreUnitInfo;
            this.adapter = MainMediation.getMainAdapter(casId);
            this.unitId = "Core";
            return;
        }
        MediationAdapter adapter = this.adapter;
        if (adapter != null) {
            AdapterConfig config = adapter.getConfig();
            if (config != null && config.networkId == adapterId)
                return;
        }
        unitInfo = null;
        this.adapter = t1.network(adapterId).getAdapter(true);
    }

    /**
     * Needs a resolved unit id. prepareInit returning null means there is nothing to start.
     * Otherwise the config gets this unit if it has none, every parameter is copied in under the
     * lock, and then startInit runs. Any Throwable becomes an ExceptionError.
     */
    public final void initializeAdapter() {
        MediationAdapter adapter = getAdapter();
        if (adapter == null || !validateUnitId(adapter.getConfig()))
            return;
        try {
            AdapterConfig config = adapter.getConfig()
                    .prepareInit(casId, this);
            if (config != null) {
                if (adapter.getConfig().unitInfo == null)
                    adapter.getConfig().unitInfo = unitInfo;
                synchronized (lock) {
                    Map data = parameters;
                    if (data != null) {
                        for (Map.Entry it : ((Map<String, Object>) data).entrySet()) {
                            String key = (String) it.getKey();
                            Object value = it.getValue();
                            config.putExtra(value, key);
                        }
                    }
                }
                config.startInit();
            }
        } catch (Throwable e) {
            onError(new ExceptionError("Initialize adapter exception", e));
        }
    }

    // endregion

    // region Request
    public final @Nullable MediationAdapter getAdapter() {
        // Cached after the first success. When no adapter can be found, or it is the
        // UnavailableAdapter placeholder (code 7), the failure goes through onError, so callers
        // only need to return on null.
        MediationAdapter adapter = this.adapter;
        if (adapter != null) return adapter;
        UnitInfo info = this.unitInfo;
        NetworkInfo network;
        if (info != null
                && (network = info.network) != null) {
            adapter = network.getAdapter(true);
        } else {
            adapter = null;
        }
        if (adapter == null) {
            onError(new ExceptionError("Not set required info to load ad", new Error()));
            return null;
        }
        if (adapter == UnavailableAdapter.INSTANCE) {
            onError(new MediationError(7, null));
            return null;
        }
        this.adapter = adapter;
        return adapter;
    }

    /**
     * The default accepts every other loader. Subclasses can narrow it.
     */
    public boolean isCompatibleWith(NativeAdLoader2 other) {
        other.getClass();
        return true;
    }

    @Override
    public final @NonNull String getLogTag() {
        // Prefers the callback's tag. Otherwise it builds "<format name> > <adapter tag>", using
        // "(Adapter not set)" when there is no adapter or its tag is null.
        LogTagProvider callback = getCallback();
        if (callback != null) {
            String tag = callback.getLogTag();
            if (tag != null)
                return tag;
        }
        String adapterTag = "(" + "Adapter not set" + ")";
        MediationAdapter adapter = this.adapter;
        if (adapter != null) {
            String tag = adapter.getLogTag();
            if (tag != null) adapterTag = tag;
        }
        return AdFormats.getName(adType) + " > " + adapterTag;
    }

    @Override
    public final @Nullable Object getParameter(@NonNull String key) {
        // Unit-level values shadow request-level ones with the same key.
        ExtrasBundle info = this.unitInfo;
        if (info != null) {
            Object data = info.getParameter(key);
            if (data != null) return data;
        }
        return super.getParameter(key);
    }

    /**
     * Video ads of this request play without sound.
     */
    public boolean isMuted() {
        // Reads only the global setting. There is no per-request override here.
        return RequestSettings.INSTANCE.muteAdSounds;
    }

    public final void reportNotImplemented() {
        onError(new MediationError(10, "Format not implemented"));
    }
    // endregion

    // region Load

    public AdLoadHandler loadAdContent(@NonNull MediationAdapter adapter) throws JSONException {
        // Maps the format index to the adapter's typed load. Indexes 0, 5 and 6 all go through the
        // banner request. Any other index reports code 10 and returns null.
        switch (AdFormats.indexOf(adType)) {
            case 0:
            case 5:
            case 6:
                return adapter.loadAd((BannerAdRequest) this);
            case 1:
                return adapter.loadAd((InterstitialAdRequest) this);
            case 2:
                return adapter.loadAd((RewardedAdRequest) this);
            case 3:
                return adapter.loadAd((AppOpenAdRequest) this);
            case 4:
                return adapter.loadAd((NativeAdRequest) this);
            default:
                reportNotImplemented();
                return null;
        }
    }

    /**
     * Returns silently while unitId is unresolved, so validateUnitId must have succeeded first.
     */
    public final void loadAd() {
        if (unitId.length() == 0) return;
        if (getCallback() == null) {
            Logger.log(Log.ERROR, this, "Callback lost due loading process");
            completeLoadQueue(null, null);
            return;
        }
        MediationAdapter adapter = getAdapter();
        if (adapter == null) return;
        if (w.isLoggable(this, Log.DEBUG))
            Logger.log(Log.DEBUG, this, "Load Ad [" + unitId + "; " + "$".concat(t1.formatPrice(bidPrice)) + "; "
                    + (TaskDispatcher.isMainThread() ? "UI" : "BG") + "; "
                    + (responseBody != null
                    ? StringsKt.replace(StringUtils.take(40, responseBody), "\n", "", false)
                    .concat("...")
                    : "") + ']');
        // Set just before the adapter call, so getElapsedTime measures the adapter's load.
        startTime = System.currentTimeMillis();
        AdLoadHandler ad;
        try {
            ad = loadAdContent(adapter);
        } catch (ActivityNotFoundException e) {
            onError(new MediationError(0, "Required context (Activity) not found"));
            return;
        } catch (Throwable e) {
            onError(new ExceptionError("Adapter loader exception", e));
            return;
        }
        // Read again because the adapter may already have finished synchronously. onContentLoaded,
        // or onError with any code but 8, clears the callback, and then onAdLoadStarted is
        // skipped.
        AdLoadCallback callback = getCallback();
        // The callback learns of the handle even when it is null. An AdLoader is started only after
        // that, and a UiThreadLoad is continued on the main thread.
        if (callback != null)
            callback.onAdLoadStarted(this, ad);
        if (ad == null) return;
        // Handles that are MediationAd get the unit id and network id filled in before any further
        // work.
        if (ad instanceof MediationAd)
            applyUnitInfo((MediationAd) ad);
        if (ad instanceof AdLoader) {
            try {
                ((AdLoader) ad).load(this);
            } catch (ActivityNotFoundException e) {
                onError(new MediationError(0, "Required context (Activity) not found"));
                return;
            } catch (Throwable e) {
                onError(new ExceptionError("Loader Work exception", e));
                return;
            }
        }
        // UiThreadLoad handles continue through a SwitchRunnable posted to the main thread, after
        // any AdLoader step.
        if (ad instanceof UiThreadLoad) {
            Runnable runnable = new SwitchRunnable(17, this, ad);
            TaskDispatcher.runOnMain(runnable);
        }
    }
    // endregion

    // region Bidding Request
    public final void collectSignals() {
        Reference bidRef = (WeakReference) bidCallbackRef.reference;
        NetworkBid bidHandler = bidRef != null ? (NetworkBid) bidRef.get() : null;
        if (bidHandler != null) {
            setBiddingCallback(bidHandler);
            MediationAdapter adapter = getAdapter();
            if (adapter == null) return;
            DeferredTask runnable = new DeferredTask(5, this, adapter, bidHandler);
            AdapterConfig adapterConfig = adapter.getConfig();
            int inUiDefault = adapterConfig.networkId == 10 ? 1 : 0;
            int inUi = adapterConfig.getInt(inUiDefault, "in_ui_signals");
            if (inUi == 1)
                TaskDispatcher.runOnMain(runnable);
            else
                TaskDispatcher.post(runnable);
        } else {
            setBiddingCallbackOrLoad();
        }
    }

    /**
     * The handler is cleared before applySignals, so a later onError for this request takes the
     * load path instead of reporting a second signal result.
     */
    public final void onSignalsCollected(String data) {
        stopTimeout();
        Reference bidRef = (WeakReference) bidCallbackRef.reference;
        NetworkBid bidHandler = bidRef != null ? (NetworkBid) bidRef.get() : null;
        if (bidHandler != null) {
            setBiddingCallback(null);
            if (w.isLoggable(this, Log.DEBUG)) {
                long elapsed = getElapsedTime();
                // Newlines are replaced, so the signal data logs on one line.
                String line = data.replace('\n', ' ');
                Logger.log(Log.DEBUG, this, "Signals [" + elapsed + " ms]: " + line);
            }
            try {
                bidHandler.applySignals(data);
            } catch (AssertionError th) {
                throw th;
            } catch (Throwable t) {
                Logger.log(Log.ERROR, this, "Signal success " + Log.getStackTraceString(t));
            }
        } else {
            Logger.log(Log.WARN, this, "Collect signals success but callback is lost");
        }
    }
    // endregion

    // region Ad Load Queue
    public final void completeLoadQueue(BaseContentAd ad, MediationError error) {
        MainAdAdapter mainAdapter = MainMediation.getMainAdapter(casId);
        if (mainAdapter == null) return;
        LoadQueue queue = mainAdapter.loadQueues[AdFormats.indexOf(adType)];
        if (queue == null) {
            queue = new LoadQueue();
            mainAdapter.loadQueues[AdFormats.indexOf(adType)] = queue;
        }
        // If another request is current, this one is only taken out of pending. Otherwise the next
        // pending request whose callback is still a live BaseContentAd becomes current, and dead
        // entries are dropped. For example, pending [A with lost callback, B live] drops A and
        // starts B.
        if (error == null || AdFormats.isBanner(adType)) {
            synchronized (queue.lock) {
                if (ad != null)
                    queue.activeAds.remove(ad);
                Object active = queue.current;
                if (active != null && this != active) {
                    Logger.log(Log.VERBOSE, this, "Load queue completed not active request");
                    queue.pending.remove(this);
                    return;
                }
                queue.current = null;
                ObjectHolder next = new ObjectHolder(0);
                NativeAdLoader2 request = null;
                while (!queue.pending.isEmpty() && next.value == null) {
                    request = queue.pending.removeFirst();
                    AdLoadCallback callback = request.getCallback();
                    next.value = callback instanceof BaseContentAd ? (BaseContentAd) callback : null;
                }
                if (next.value != null) {
                    queue.current = request;
                    Logger.log(Log.VERBOSE, (LogTagProvider) next.value, "Load queue continue, left " + queue.pending.size);
                    Runnable runnable = new SwitchRunnable(18, next, queue);
                    TaskDispatcher.post(runnable);
                    return;
                }
                Logger.log(Log.VERBOSE, this, "Load queue done");
                queue.activeAds.clear();
                return;
            }
        }
        // Both collections are swapped out under the lock, and the pending requests are then
        // failed outside it, so their callbacks run without the queue lock held.
        ItemDeque<NativeAdLoader2> oldPending;
        ArrayList<BaseContentAd> oldActiveAds;
        synchronized (queue.lock) {
            oldPending = queue.pending;
            queue.pending = new ItemDeque<NativeAdLoader2>();
            oldActiveAds = queue.activeAds;
            queue.activeAds = new ArrayList<BaseContentAd>();
            queue.current = null;
        }
        for (NativeAdLoader2 request : oldPending)
            request.onError(error);
        oldActiveAds.clear();
    }
    // endregion

    public final void setCallback(AdLoadCallback callback) {
        WeakReference reference = callback != null ? new WeakReference<>(callback) : null;
        loaderCallbackRef.reference = reference;
    }

    /**
     * Copies only priority and enabledOverride. Subclasses can extend it.
     */
    public void copyFrom(NativeAdLoader2 loader) {
        loader.getClass();
        priority = loader.priority;
        enabledOverride = loader.enabledOverride;
    }

    /**
     * Builds a ScreenAdContent for non-banner formats other than 7, and a BannerContentRequest
     * otherwise. The parameters map is shared by reference, so a removal in one request, such as
     * the creative id or the loss URL, also affects the other. Callbacks are not carried over.
     */
    public final NativeAdLoader2 copy() {
        NativeAdLoader2 request;
        if (!AdFormats.isBanner(adType) && adType != 7) {
            request = new ScreenAdContent(adType, casId);
        } else {
            request = new BannerContentRequest(adType, casId);
        }
        request.copyFrom(this);
        request.unitId = this.unitId;
        request.unitInfo = this.unitInfo;
        request.adapter = this.adapter;
        request.responseBody = this.responseBody;
        request.bidPrice = this.bidPrice;
        synchronized (lock) {
            request.parameters = this.parameters;
        }
        return request;
    }
}
