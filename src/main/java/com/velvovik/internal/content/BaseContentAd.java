/*
 * Drives one ad slot through its lifecycle: loading, failure handling, retries, holding the loaded
 * ad, and relaying show-time callbacks. loadAdFormat records which formats (and banner sizes) are
 * in use in shared preferences, picks a unit through selectLoader, then enqueues this instance on
 * the main adapter's per-format LoadQueue. Results come back through onAdLoaded and
 * onAdFailedToLoad. Depending on the error, a failure resets the retry counter, retries through
 * another unit, or schedules a reload with a growing delay. A loaded ad is stored with a fresh
 * AdSession and delivered after the cooldown. The single reloadTask slot and the loading and
 * stopped flags are shared by every path and decide whether a new load may start.
 */
package com.velvovik.internal.content;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.velvovik.adapters.applovin.IndexedRunnable;
import com.velvovik.adapters.applovin.core.DeferredTask;
import com.velvovik.internal.AdFormats;
import com.velvovik.internal.JsonBuilder;
import com.velvovik.internal.bidding.BidBase;
import com.velvovik.internal.content.banner.BannerContentRequest;
import com.velvovik.internal.content.nativead.NativeAdLoader2;
import com.velvovik.internal.content.screen.RewardedAd2;
import com.velvovik.internal.main.MainMediation;
import com.velvovik.internal.main.MainAdAdapter;
import com.velvovik.internal.main.MediationConfig;
import com.velvovik.internal.main.MediationRegistry;
import com.velvovik.internal.mediation.UnitInfo;
import com.velvovik.internal.mediation.UnavailableAdapter;
import com.velvovik.internal.services.AnalyticsEvent;
import com.velvovik.internal.services.Logger;
import com.velvovik.internal.services.TrackingEvent;
import com.velvovik.mediation.ContextService;
import com.velvovik.mediation.api.MediationAdListener;
import com.velvovik.mediation.api.AdLoadCallback;
import com.velvovik.mediation.core.BannerAdRequest;
import com.velvovik.mediation.core.MediationAd;
import com.velvovik.mediation.core.MediationAdapter;
import com.velvovik.mediation.core.BiddingAd;
import com.velvovik.mediation.core.AdLoadHandler;
import com.velvovik.sdk.AdContentListener;
import com.velvovik.sdk.base.CancelableTask;
import com.velvovik.sdk.base.TaskDispatcher;
import com.moloco.sdk.internal.publisher.k0;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.t1;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.w;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import unnamed.BannerSize;
import unnamed.CollectionUtils;
import unnamed.MediationError;
import kotlin.jvm.internal.Intrinsics;
import unnamed.RequestSettings;
import unnamed.RetryLoadTask;
import unnamed.StringUtils;
import unnamed.SwitchRunnable;

/**
 * Subclasses implement the four abstract hooks. Listener callbacks that come from the mediated ad
 * are recorded against the AdSession here. They then reach the main thread through AdCallbackTask,
 * SwitchRunnable or DeferredTask. These use case code 0 for click, 1 for close, 2 for release, 19
 * for errors and 20 for impressions.
 */
public abstract class BaseContentAd implements MediationAdListener, AdLoadCallback {

    /**
     * This context is used once. While needsInit is true, loadAdFormat passes it to
     * Logger.INSTANCE.attachContext, and it then sets the field to null on every call that gets
     * that far.
     */
    public Context context;
    /**
     * Holds the request state that loading reads and rewrites: casId, adType, unitInfo, adapter,
     * unitId, bidPrice and responseBody. loadAdFormat, selectLoader, the failure paths and destroy
     * all write to it.
     */
    public final NativeAdLoader2 adContent;
    /**
     * Set by loadAd from its argument, and set to 3 by the in-place retry in onAdFailedToLoad.
     * Analytics events map 0, 1, 2 and 3 to "M", "A", "R" and "I"; any other value adds no
     * load_mode key.
     */
    public int loadMode;

    /**
     * A single slot for whichever task is pending. That can be an AutoLoadTask reload, a
     * RetryLoadTask, an immediate IndexedRunnable retry, or a LoadedCallbackTask waiting out the
     * cooldown. Most places that fill it cancel the previous task first.
     */
    public CancelableTask reloadTask;
    /**
     * Incremented by scheduleReload and reset to 0 only on error codes 1 and 7. Because the guard
     * is "> 50", at most 51 reloads are scheduled in a row.
     */
    public int retryCount;
    /**
     * Set when loadAdFormat enqueues a request. Cleared by onAdFailedToLoad or when a non-bid ad
     * reaches handleLoadedAd. While it is true, loadAdFormat refuses new loads and onAdExpired
     * leaves the expired ad in place.
     */
    public boolean loading;
    public boolean autoLoadEnabled;
    public boolean stopped;
    /**
     * Mirrors whether the main adapter had not yet initialized the last time selectLoader ran.
     * While it is true, every loadAdFormat call re-runs loader selection, and logLoadRequest sends
     * nothing.
     */
    public boolean needsInit;
    /**
     * The ad currently held for showing. It is written only by setLoadedAd and cleared by
     * resetState, which hands the old ad off for release.
     */
    public MediationAd loadedAd;
    /**
     * Replaced by setLoadedAd for every newly held ad. The impression, click and failed-show
     * callbacks read it and do nothing session-related when it is null.
     */
    public AdSession adSession;

    public AdContentListener adConfig;

    /**
     * needsInit starts true, so the first loadAdFormat attaches the context and selects a loader
     * even if adContent already carries a unit. Autoload starts enabled only for banner formats.
     */
    public BaseContentAd(Context context, NativeAdLoader2 adContent) {
        this.context = context;
        this.adContent = adContent;
        needsInit = true;
        // Autoload is off in loading mode 5
        autoLoadEnabled = AdFormats.isBanner(adContent.adType) && RequestSettings.INSTANCE.loadingMode != 5;
    }

    /**
     * The handler reported by onAdLoadStarted. onAdFailedToLoad destroys it when it is a
     * MediationAd, unless the error code is 8. resetState and the non-bid branch of handleLoadedAd
     * clear it.
     */
    public AdLoadHandler currentAd;

    @Override
    public final void onAdLoadStarted(NativeAdLoader2 loader,
                             AdLoadHandler ad) {
        currentAd = ad;
    }

    public abstract void onAdLoaded(MediationAd ad);

    public abstract void handleAdShowFailed(MediationAd ad,
                                        MediationError error);

    public abstract void onAdReady(AdSession adSession);

    /**
     * Removes this ad from its format's load queue. It passes null when a load succeeds or a retry
     * is dropped on destroy, and the error when a load ends in failure.
     */
    public void completeLoadQueue(MediationError error) {
        adContent.completeLoadQueue(this, error);
    }

    public abstract void onLoadError(MediationError error);

    @Override
    public final void onAdFailedToShow(MediationError error,
                                MediationAd ad) {
        // The session is read into a local once, so the null check and the fields used afterwards
        // refer to the same object.
        AdSession adSession = this.adSession;
        if (adSession != null) {
            adSession.flags = 19;
            // Every failed show with a session overwrites the session flags with 19. A
            // TrackingEvent, built from the session's casId, unit, network name and load mode, is
            // sent in the background only when the error code is 0.
            if (error.code == 0) {
                TaskDispatcher.runInBackground(new TrackingEvent(128, adSession.casId, error, adSession.unit,
                        adSession.network.name, adSession.loadMode, 64));
            }
        }
        // The failure is handed to a DeferredTask on the main thread whether or not a session
        // exists.
        TaskDispatcher.runOnMain(new DeferredTask(6, this, ad, error));
    }

    @Override
    public void onAdShowed(MediationAd ad) {
    }

    public void onAdShown(MediationAd ad) {
    }

    /**
     * Impressions that the session does not accept are ignored. If flag bit 1 is not set, an
     * impression event is sent first.
     */
    @Override
    public final void onAdImpression(MediationAd ad) {
        // onAdShown runs before the session check, so subclasses see every impression, including
        // ones the session rejects.
        onAdShown(ad);
        AdSession adSession = this.adSession;
        if (adSession == null || !adSession.acceptImpression(ad, this)) return;
        if ((adSession.flags & 1) != 1) {
            sendImpressionEvent(ad);
        }
        // An accepted impression goes to the main thread together with the session that accepted
        // it.
        TaskDispatcher.runOnMain(new SwitchRunnable(20, this, adSession));
    }

    @Override
    public final void onAdClosed(MediationAd ad) {
        TaskDispatcher.runOnMain(new AdCallbackTask(this, ad, 1));
    }

    /**
     * Does nothing without a session. Otherwise the session itself builds and sends the event.
     */
    public void sendImpressionEvent(MediationAd ad) {
        AdSession adSession = this.adSession;
        if (adSession != null) adSession.sendImpressionEvent(ad, this);
    }

    @Override
    public final void onAdClicked(MediationAd ad) {
        AdSession adSession = this.adSession;
        if (adSession != null) {
            if (w.isLoggable(this, Log.DEBUG)) {
                Logger.log(Log.DEBUG, this, ad.getLogTag() + ": Click");
            }
            // Session flag 8 suppresses the click analytics event. The registry may return no
            // event for type 4, in which case nothing is sent. The main-thread click callback on
            // the next lines runs in every case.
            if (!adSession.testFlag(8)) {
                AnalyticsEvent clickEvent = adSession.registry.events.create(4);
                if (clickEvent != null) {
                    clickEvent.setSession(adSession, null);
                    TaskDispatcher.runInBackground(clickEvent);
                }
            }
        }
        TaskDispatcher.runOnMain(new AdCallbackTask(this, ad, 0));
    }

    /**
     * An empty default hook, as are handleAdClosed and onUserEarnedReward; subclasses override the
     * ones they need.
     */
    public void handleAdClicked(MediationAd ad) {
    }

    public void handleAdClosed(MediationAd ad) {
    }

    @Override
    public void onUserEarnedReward(MediationAd ad) {
    }

    @Override
    public final void onAdExpired(MediationAd ad) {
        // Intrinsics.areEqual is a null-safe equality check, so expiry of any ad other than the
        // held one is ignored.
        if (Intrinsics.areEqual(loadedAd, ad)) {
            if (w.isLoggable(this, Log.WARN)) {
                Logger.log(Log.WARN, this, ad.getLogTag() + ": Ad Expired");
            }
            // When no load is running, the expired ad is released through resetState(true). It is
            // then either reloaded in mode 1 or reported to the main thread as EXPIRED when
            // autoload is off.
            if (!loading) {
                resetState(true);
                if (autoLoadEnabled) loadAd(1);
                else TaskDispatcher.runOnMain(new SwitchRunnable(19, this, MediationError.EXPIRED));
            }
        }
    }

    /**
     * A finishing or destroyed activity counts as absent. The error with code 13 goes through
     * onAdFailedToShow, and the caller receives null.
     */
    @Override
    public final Activity getActivity(MediationAd ad) {
        Activity activity = Logger.contextService.getActivity();
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            return activity;
        }
        onAdFailedToShow(new MediationError(13, null), ad);
        return null;
    }

    /**
     * Autoload is turned off first so no pending reload survives destroy. A retry of a failed unit
     * waits in reloadTask too: it is called off, and the ad leaves its format's load queue. A
     * loaded callback that waits out the cooldown there is called off as well.
     */
    public void destroy() {
        Logger.log(Log.DEBUG, this, "Destroy ad instance");
        setAutoLoad(false);
        if (reloadTask != null && !stopped) {
            reloadTask.cancel();
            reloadTask = null;
            completeLoadQueue(null);
        } else if (reloadTask != null) {
            reloadTask.cancel();
            reloadTask = null;
            stopped = false;
        }
        // With the callback cleared, results from a load still in flight no longer reach this
        // instance. An empty unitId and a null unitInfo force loader selection again if the
        // instance is loaded later.
        adContent.setCallback(null);
        adContent.unitId = "";
        adContent.unitInfo = null;
        // The held ad is disposed through Logger.adManager. resetState then clears the field and
        // posts the release task.
        if (loadedAd != null) {
            Logger.adManager.dispose(loadedAd);
        }
        resetState(false);
    }

    /**
     * An AssertionError is rethrown. Any other Throwable from the ad's destroy is logged with its
     * stack trace and swallowed, so a faulty ad cannot abort the caller.
     */
    public void destroyAd(MediationAd ad) {
        try {
            ad.destroy();
        } catch (AssertionError e) {
            throw e;
        } catch (Throwable e) {
            Logger.log(Log.ERROR, this, "On Destroy ad " + Log.getStackTraceString(e));
        }
    }

    /**
     * Disabling cancels any pending reload, but not a loaded callback that waits out the cooldown.
     * Enabling starts a load only if nothing is loaded.
     */
    public final void setAutoLoad(boolean enabled) {
        // Calls that do not change the value do nothing, so they never cancel a task or start a
        // load.
        if (autoLoadEnabled != enabled) {
            autoLoadEnabled = enabled;
            if (!enabled && !stopped) {
                CancelableTask task = reloadTask;
                if (task != null) task.cancel();
                reloadTask = null;
            }
            Logger.log(Log.DEBUG, this, "Set autoload enabled: " + enabled);
            if (enabled && loadedAd == null) loadAd(1);
        }
    }

    public final void setPlacement(String placement) {
        // The placement is stored under "cas_placement" before the length check, so a name of 100
        // or more characters is still stored; only the log line differs. For example, a
        // 100-character name logs the error.
        adContent.putExtra(placement, "cas_placement");
        if (placement != null && placement.length() >= 100) {
            Logger.log(Log.ERROR, this, "Placement name exceeds the maximum allowed " +
                    "length of " + "100" + " characters: " + placement);
            return;
        }
        Logger.log(Log.DEBUG, this, "Set placement: " + placement);
    }

    @Override
    public final int getFormat() {
        return adContent.adType;
    }

    @Override
    public String getLogTag() {
        return AdFormats.getName(adContent.adType);
    }

    @Override
    public final String getPlacement() {
        return adContent.getPlacement();
    }

    /**
     * Uses a linear back-off of delaySec * 1000 * retryCount milliseconds. delaySec is 6 when
     * there is no main adapter or config, and 6 is also passed to getInt along with
     * "reload_delay_sec". For example, with 6 seconds the third reload waits 18000 ms. Nothing is
     * scheduled after retryCount passes 50, or while the loaded callback is pending.
     */
    public final void scheduleReload() {
        if (retryCount > 50 || stopped) return;

        retryCount += 1;
        MediationAdapter mainAdapter = MainMediation.getMainAdapter(adContent.casId);
        int delaySec = 6;
        if (mainAdapter != null) {
            AdapterConfig config = mainAdapter.getConfig();
            if (config != null) {
                delaySec = config.getInt(6, "reload_delay_sec");
            }
        }
        int delay = delaySec * 1000 * retryCount;
        if (!stopped) {
            Logger.log(Log.DEBUG, this, "Wait of automatic load ad after " + delay + " ms");
            CancelableTask prevTask = reloadTask;
            if (prevTask != null) prevTask.cancel();
            // The task holds this ad only through a WeakReference, so a pending reload does not
            // keep the instance reachable.
            AutoLoadTask task = new AutoLoadTask(new WeakReference<>(this));
            reloadTask = TaskDispatcher.schedule(delay, task);
        }
    }

    @Override
    public final ContextService getContextService() {
        return Logger.contextService;
    }

    /**
     * currentAd is always cleared. The held ad is detached from the field before the release task
     * is posted, so isLoaded reports false straight away while the main thread handles the old ad.
     */
    public void resetState(boolean fromAdExpired) {
        currentAd = null;
        if (loadedAd == null) return;

        MediationAd adToDestroy = this.loadedAd;
        this.loadedAd = null;
        TaskDispatcher.runOnMain(new AdCallbackTask(this, adToDestroy, 2));
    }

    public boolean isLoaded() {
        // Requires a held, unexpired ad and a cooldown below 1 ms. For example, a fresh ad with
        // 500 ms of cooldown left reports false.
        boolean loaded = loadedAd != null && !loadedAd.isExpired();
        int cooldown = getCooldownTime();
        Logger.log(Log.DEBUG, this, "Check is loaded: " + loaded + ", cooldown: "
                + cooldown);
        return loaded && cooldown < 1;
    }

    /**
     * Registering this instance as the listener routes the new ad's show callbacks here.
     * RewardedAd2 instances switch the format to 6, matching the format logLoadRequest reports for
     * them. The new session records the current loadMode.
     */
    public final void setLoadedAd(MediationAd ad) {
        loadedAd = ad;
        ad.setListener(this);
        if (this instanceof RewardedAd2) {
            adContent.adType = 6;
        }
        adSession = new AdSession(ad, adContent, loadMode);
    }

    @Override
    public final void onAdFailedToLoad(NativeAdLoader2 loader,
                                   MediationError error) {
        Logger.log(Log.WARN, this, "Failed: " + error);
        int retryReason = 0;
        loading = false;
        int code = error.code;
        // Error code 8 leaves currentAd untouched. For every other code, the pending handler is
        // destroyed with the same exception handling as destroyAd, then forgotten.
        if (code != 8) {
            try {
                AdLoadHandler current = currentAd;
                MediationAd ad;
                if (current instanceof MediationAd) {
                    ad = (MediationAd) current;
                } else {
                    ad = null;
                }
                if (ad != null) {
                    ad.destroy();
                }
            } catch (AssertionError e) {
                throw e;
            } catch (Throwable e) {
                Logger.log(Log.ERROR, this, "On Destroy ad " + Log.getStackTraceString(e));
            }
            currentAd = null;
        }
        // Any pending task is cancelled, so a failure always replaces whatever reload or callback
        // was waiting.
        CancelableTask task = reloadTask;
        if (task != null) task.cancel();
        reloadTask = null;

        // Analytics event type 1 records the error code, the elapsed load time and the load mode.
        // It is skipped when there is no main adapter or the registry returns no event.
        MainAdAdapter adapter = MainMediation.getMainAdapter(loader.casId);
        if (adapter != null) {
            AnalyticsEvent event = adapter.registry.events.create(1);
            if (event != null) {
                JsonBuilder json = event.json;
                event.setAdType(adContent.adType);
                json.key("error_code");
                json.value(code);
                long latency = adContent.getElapsedTime();
                json.key("latency");
                json.value(latency);
                switch (loadMode) {
                    case 0:
                        json.key("load_mode");
                        json.value("M");
                        break;
                    case 1:
                        json.key("load_mode");
                        json.value("A");
                        break;
                    case 2:
                        json.key("load_mode");
                        json.value("R");
                        break;
                    case 3:
                        json.key("load_mode");
                        json.value("I");
                        break;
                }
                TaskDispatcher.runInBackground(event);
            }
        }

        // Pick between resetting the retry counter, retrying through another network or a tracked reload
        switch (code) {
            // Codes 1 and 7 start the back-off again. If autoload is on, the next reload waits one
            // step, for example 6000 ms with the default delay.
            case 1:
            case 7:
                retryCount = 0;
                break;
            // For codes 2 and 6 with a known unit, the loader's selection is cleared and a
            // RetryLoadTask runs at once. The early return skips both the queue completion and the
            // error callback. Without a unit, these codes fall through to the ordinary failure
            // handling.
            case 2:
            case 6: {
                UnitInfo unit = loader.unitInfo;
                if (unit != null) {
                    adContent.unitInfo = null;
                    adContent.adapter = null;
                    adContent.responseBody = null;
                    int format = adContent.adType;
                    RetryLoadTask retryTask = new RetryLoadTask(unit, adapter, format, error, this);
                    reloadTask = TaskDispatcher.schedule(0, retryTask);
                    return;
                }
                break;
            }
            case 8:
            case 9:
                break;
            // Code 10, which the empty-casId check in loadAdFormat also uses, triggers a retry
            // only for units whose name starts with "Core".
            case 10:
                if (StringUtils.startsWith(loader.getUnitName(), "Core", false)) {
                    retryReason = 4;
                }
                break;
            // For any other code, a failure that already has a response body gets retry reason 8.
            // A failure wrapping an exception gets reason 16. Anything else gets no retry.
            default:
                if (loader.responseBody != null) {
                    retryReason = 8;
                    break;
                }
                if (error instanceof ExceptionError) {
                    retryReason = 16;
                }
                break;
        }

        // An in-place retry needs the unit that failed, which is then tracked and dropped. It
        // reloads in mode 3 at once with the same task that loadAd posts, and skips queue
        // completion and error reporting.
        if (retryReason != 0) {
            UnitInfo unit = loader.unitInfo;
            if (unit != null) {
                TaskDispatcher.runInBackground(new TrackingEvent(retryReason,
                        loader.casId, adContent.adType, unit, error));
                // The failed unit leaves the format's list, as in RetryLoadTask, so the reload
                // moves on to the next unit.
                if (adapter != null) adapter.registry.remove(adContent.adType, unit);
                adContent.unitInfo = null;
                adContent.adapter = null;
                adContent.responseBody = null;
                loadMode = 3;
                IndexedRunnable loadTask = new IndexedRunnable(this, 18);
                reloadTask = TaskDispatcher.schedule(0, loadTask);
                return;
            }
        }
        // When no retry happens, autoload schedules a back-off reload. The queue is then completed
        // with the error, and the error reaches the main thread through case 19.
        if (autoLoadEnabled) {
            scheduleReload();
        }
        completeLoadQueue(error);
        TaskDispatcher.runOnMain(new SwitchRunnable(19, this, error));
    }

    @Override
    public void onAdLoaded(NativeAdLoader2 loader, MediationAd ad) {
        // A bid never becomes the held ad here; handleLoadedAd uses it to start a content load on
        // a child loader.
        if (ad instanceof BiddingAd) {
            handleLoadedAd(loader, ad);
        } else {
            // An ad with a negative CPM does not replace a held ad with a positive CPM. For
            // example, with a held CPM of 1.2 and a new CPM of -1.0, the held ad is delivered
            // again.
            if (loadedAd != null && ad.getCpm() < 0.0
                    && loadedAd.getCpm() > 0.0) {
                if (w.isLoggable(this, Log.DEBUG)) {
                    Logger.log(Log.DEBUG, this, ad.getLogTag()
                            + ": Skip back fill ad as live ad is applied");
                }
                handleLoadedAd(loader, loadedAd);
            } else {
                // Re-delivering the same ad keeps its session. A different ad first releases the
                // old one through resetState, then gets a new session.
                if (!Intrinsics.areEqual(loadedAd, ad)) {
                    resetState(false);
                    setLoadedAd(ad);
                }
                handleLoadedAd(loader, ad);
            }
        }
    }

    /**
     * The default cooldown is the global one; subclasses may override it.
     */
    public int getCooldownTime() {
        return Logger.getGlobalCooldown();
    }

    public void loadAd(int mode) {
        if (loadMode == 5) {
            Logger.log(Log.ERROR, this, "Loading a new ad directly from the onAdFailedToLoad() callback is not supported. Please implement controlled retry logic to prevent continuous failed ad requests, especially in cases of poor or limited network connectivity.");
            return;
        }
        loadMode = mode;
        // Loads are allowed while the cooldown is at most 60000 ms. Beyond that, autoload waits
        // out the surplus; for example, a cooldown of 90000 schedules the load after 30000 ms.
        // Without autoload, error 11 is reported, and the log shows whole minutes by integer
        // division, so 150000 reads as 1.
        int cooldown = getCooldownTime();
        if (cooldown > 60000) {
            if (autoLoadEnabled) {
                cooldown -= 60000;
                if (!stopped) {
                    Logger.log(Log.DEBUG, this, "Wait of automatic load ad after " + cooldown
                            + " ms");
                    CancelableTask prevTask = reloadTask;
                    if (prevTask != null) prevTask.cancel();
                    AutoLoadTask task = new AutoLoadTask(new WeakReference<>(this));
                    reloadTask = TaskDispatcher.schedule(cooldown, task);
                }
            } else {
                Logger.log(Log.DEBUG, this, "Load ad will be available in "
                        + (cooldown - 60000) / 60000
                        + " minutes");
                MediationError error = new MediationError(11, null);
                TaskDispatcher.runOnMain(new SwitchRunnable(19, this, error));
            }
            return;
        }
        Logger.log(Log.DEBUG, this, "Load ad instance [Mode " + mode + "]");

        // Below the threshold, the load task is posted at once, and the load itself runs through
        // that task.
        IndexedRunnable task = new IndexedRunnable(this, 18);
        TaskDispatcher.post(task);
    }

    /**
     * Sends nothing until selectLoader has seen an initialized main adapter. Unlike the other
     * events, it runs synchronously on the calling thread through event.run().
     */
    public final void logLoadRequest(MainAdAdapter adapter) {
        if (!needsInit) {
            int format = this instanceof RewardedAd2 ? 6 : adContent.adType;
            AnalyticsEvent event = adapter.registry.events.create(0);
            if (event != null) {
                event.setAdType(format);
                JsonBuilder json = event.json;
                switch (loadMode) {
                    case 0:
                        json.key("load_mode");
                        json.value("M");
                        break;
                    case 1:
                        json.key("load_mode");
                        json.value("A");
                        break;
                    case 2:
                        json.key("load_mode");
                        json.value("R");
                        break;
                    case 3:
                        json.key("load_mode");
                        json.value("I");
                        break;
                }
                event.run();
            }
        }
    }

    public void loadAdFormat(int adFormat) {
        int formatIndex = AdFormats.indexOf(adFormat);

        // Only one load at a time is allowed, and none while a loaded callback waits out the
        // cooldown.
        if (loading || stopped) {
            Logger.log(Log.DEBUG, this, "Loading Ad in progress, please wait for the load response");
            return;
        }

        // An empty casId goes through the normal failure path before loading is set. That path
        // applies autoload back-off, completes the queue and reports the error.
        if (adContent.casId.length() == 0) {
            onAdFailedToLoad(adContent, new MediationError(10,
                    "The CAS ID cannot be empty. You can use " +
                            "`" +
                            "BuildConfig.APPLICATION_ID" +
                            "`" +
                            " to " +
                            "set CAS ID for your application or " +
                            "`" +
                            "CAS.TEST_ID" +
                            "`" +
                            " to test integration."));
            return;
        }

        CancelableTask task = reloadTask;
        if (task != null) task.cancel();
        reloadTask = null;
        loading = true;
        // Switching format drops the chosen unit, so the unitInfo check below selects a loader for
        // the new format.
        if (adContent.adType != adFormat) {
            adContent.unitInfo = null;
            adContent.unitId = "";
            adContent.adType = adFormat;
        }
        if (needsInit) {
            if (context != null) Logger.INSTANCE.attachContext(context);
        }
        context = null;

        Logger logger = Logger.INSTANCE;
        // The failure is reported after loading has been set; onAdFailedToLoad clears it again.
        if (Logger.contextService.application == null) {
            onAdFailedToLoad(adContent, new MediationError("Application context not found"));
            return;
        }

        MainAdAdapter adapter = MainMediation.getOrCreate(adContent.casId);
        LoadQueue[] loadQueues = adapter.loadQueues;

        // Format usage is recorded and a loader selected only on the first load or when no unit is
        // chosen; later loads reuse adContent.unitInfo.
        if (needsInit || adContent.unitInfo == null) {
            if (AdFormats.isBanner(adFormat) && adContent instanceof BannerAdRequest) {
                SharedPreferences pref = Logger.getPreferences();
                BannerAdRequest bannerRequest = (BannerAdRequest) adContent;
                try {
                    String keySuffix = t1.preferenceSuffix(((ContentRequest) bannerRequest).casId);
                    int usingBannerSizes = pref.getInt("using_banner_size"
                            + keySuffix, 0);
                    int usingBannerFormat = pref.getInt("using_ad_formats"
                            + keySuffix, 0);
                    BannerSize size = ((BannerContentRequest) bannerRequest).size;

                    int newUsingSizes = 0;
                    // Size types 0, 1, 2 and 3 set bits 1, 2, 4 and 16. Adaptive sizes add 8, and
                    // otherwise inline sizes add 32. For example, size type 1 with an adaptive
                    // size gives 10, and the format bit is 32 for size type 2 and 1 otherwise.
                    switch (((BannerContentRequest) bannerRequest).sizeType) {
                        case 0:
                            newUsingSizes |= 1;
                            break;
                        case 1:
                            newUsingSizes |= 2;
                            break;
                        case 2:
                            newUsingSizes |= 4;
                            break;
                        case 3:
                            newUsingSizes |= 16;
                            break;
                    }
                    if (size.isAdaptive()) {
                        newUsingSizes |= 8;
                    } else if (size.isInline()) {
                        newUsingSizes |= 32;
                    }
                    int newUsingFormats =
                            ((BannerContentRequest) bannerRequest).sizeType == 2 ? 32 : 1;

                    // Preferences are written only when a bit is new. The stored values are OR-ed,
                    // the "adsremotelasttime" entry is removed, and the editor is passed to
                    // k0.removeRemoteConfig before apply.
                    if ((usingBannerSizes & newUsingSizes) != newUsingSizes ||
                            (usingBannerFormat & newUsingFormats) != newUsingFormats) {
                        SharedPreferences.Editor editor = pref.edit()
                                .putInt("using_banner_size" + keySuffix, usingBannerSizes | newUsingSizes)
                                .putInt("using_ad_formats" + keySuffix, usingBannerFormat | newUsingFormats)
                                .remove("adsremotelasttime" + keySuffix);
                        k0.removeRemoteConfig(editor, pref, keySuffix);
                        editor.apply();
                        Logger.log(Log.VERBOSE, logger, "Update banner usage " + (usingBannerSizes | newUsingSizes));
                    }
                } catch (AssertionError e) {
                    throw e;
                } catch (Throwable e) {
                    Logger.logError("Save banner size usage ", e, logger, Log.ERROR);
                }
            } else {
                SharedPreferences pref = Logger.getPreferences();
                int formatFlag = AdFormats.flagOf(adFormat);
                try {
                    String keySuffix = t1.preferenceSuffix(adContent.casId);
                    int allUsed = pref.getInt("using_ad_formats" + keySuffix, 0);

                    // Same rule as for banners: only a new format bit causes a write, together
                    // with removal of "adsremotelasttime".
                    if ((allUsed & formatFlag) != formatFlag) {
                        allUsed |= formatFlag;
                        SharedPreferences.Editor editor = pref.edit()
                                .putInt("using_ad_formats" + keySuffix, allUsed)
                                .remove("adsremotelasttime" + keySuffix);
                        k0.removeRemoteConfig(editor, pref, keySuffix);
                        editor.apply();
                        Logger.log(Log.VERBOSE, logger, "Update format usage " + allUsed);
                    }
                } catch (AssertionError e) {
                    throw e;
                } catch (Throwable e) {
                    Logger.logError("Save used formats ", e, logger, Log.ERROR);
                }
            }
            selectLoader(adapter);
        }

        // The warning does not stop the load; the request is still enqueued.
        if (adapter.initializer == null) Logger.log(Log.WARN, logger, "Ad load was called before CAS SDK initialization started");
        // Load queues are created lazily, one per format index, and shared by all ads on the same
        // CAS ID.
        LoadQueue loadQueue = loadQueues[formatIndex];
        if (loadQueue == null) loadQueues[formatIndex] = loadQueue = new LoadQueue();
        loadQueue.enqueue(this, adapter);
    }

    /**
     * Resets the bid price, then picks the unit and adapter for adContent. Before initialization
     * it uses the main adapter under unitId "Main".
     */
    public void selectLoader(MainAdAdapter mainAdapter) {
        adContent.bidPrice = 0.0;
        boolean initialized = mainAdapter.isInitialized();
        needsInit = !initialized;

        if (!initialized) {
            Logger.log(Log.DEBUG, this, "Ads has not been initialized yet");
            adContent.unitInfo = MainMediation.coreUnitInfo;
            adContent.adapter = mainAdapter;
            adContent.unitId = "Main";
            return;
        }

        // The loop repeats only after an unavailable unit has been removed from the registry, so
        // it ends once a usable unit is found or the list runs out.
        while (true) {
            MediationRegistry registry = mainAdapter.registry;
            int adFormat = adContent.adType;
            UnitInfo selectedLoader = null;
            synchronized (registry.lock) {
                ArrayList list = registry.loaders[AdFormats.indexOf(adFormat)];
                if (list != null) {
                    selectedLoader = (UnitInfo) CollectionsKt.firstOrNull(list);
                } else {
                    // First request for this format: collect core networks with a positive weight
                    ArrayList coreLoaders = new ArrayList<>();
                    // The list is stored even when it stays empty, so later requests for this
                    // format skip the weight scan. For example, weights of 0.5, 0 and 1.2 consider
                    // units at indexes 0 and 2, keeping those whose source starts with "Core". An
                    // index past the end of config.units yields null and is skipped.
                    registry.loaders[AdFormats.indexOf(adFormat)] = coreLoaders;
                    MediationConfig config = registry.config;
                    float[] weights = config.predefinedPrices[AdFormats.indexOf(adFormat)];
                    if (weights != null && weights.length != 0) {
                        int index = 0;
                        for (float weight : weights) {
                            int next = index + 1;
                            if (weight > 0.0F) {
                                UnitInfo unit = (UnitInfo) CollectionUtils.getOrNull(index,
                                        registry.config.units);
                                if (unit != null && StringUtils.startsWith(unit.source, "Core", false)) {
                                    coreLoaders.add(unit);
                                }
                            }
                            index = next;
                        }
                        selectedLoader = (UnitInfo) CollectionsKt.firstOrNull(coreLoaders);
                    }
                }
            }

            // With no Core unit left, a direct loader from createDirectLoader is tried, and the
            // main adapter is the final fallback.
            if (selectedLoader == null) {
                UnitInfo directLoader = createDirectLoader(mainAdapter.registry.config);
                if (directLoader != null) {
                    adContent.unitInfo = directLoader;
                    adContent.adapter = directLoader.network.getAdapter(true);
                    Logger.log(Log.VERBOSE, this, "Select direct " + directLoader.network.name +
                            " loader");
                } else {
                    adContent.unitInfo = MainMediation.coreUnitInfo;
                    adContent.adapter = mainAdapter;
                    adContent.unitId = "Main";
                }
                return;
            }

            MediationAdapter adapter = selectedLoader.network.getAdapter(true);
            // An available adapter is marked as used for this format in its own config.
            if (adapter != UnavailableAdapter.INSTANCE) {
                Logger.log(Log.DEBUG, this, "Select core " + selectedLoader.network
                        .name + " loader");
                MainMediation.currentCasId = adContent.casId;
                adContent.unitInfo = selectedLoader;
                adContent.adapter = adapter;
                adContent.unitId = "";
                // A Core unit loads at its price for the format, as a waterfall unit does.
                adContent.bidPrice = registry.config.priceOf(adContent.adType, selectedLoader);
                adapter.getConfig().setFormatUsed(adContent.adType, true);
                return;
            }

            // A unit whose adapter cannot be obtained is logged, removed for this format, and the
            // next unit is tried.
            Logger.log(Log.WARN, this, "Ads configuration requires integration of " + selectedLoader
                    .network.name + " adapter version " + selectedLoader.network.version + ". Please contact your" +
                    " account manager for support.");
            registry.remove(adContent.adType, selectedLoader);
        }
    }

    /**
     * Each load starts with a fresh timeout state. A Core unit that selectLoader chose loads under
     * its network's "load_timeout", as a waterfall unit does; the Main adapter's own load has none.
     */
    public final void scheduleCoreTimeout() {
        synchronized (adContent.lock) {
            adContent.timeoutState = 0;
        }
        MediationAdapter adapter = adContent.adapter;
        if (adapter != null && !(adapter instanceof MainAdAdapter)
                && StringUtils.startsWith(adContent.getUnitName(), "Core", false)) {
            adContent.scheduleLoadTimeout(adapter);
        }
    }

    /**
     * Returns no direct loader by default; subclasses may supply one.
     */
    public UnitInfo createDirectLoader(MediationConfig config) {
        return null;
    }

    public final void handleLoadedAd(
            NativeAdLoader2 loader,
            MediationAd ad) {
        CancelableTask task = reloadTask;
        if (task != null) task.cancel();

        // The bid's response, CPM, source and placement are copied to a child loader. An exception
        // thrown while starting content load is turned into an ExceptionError failure on that
        // child loader.
        if (ad instanceof BiddingAd) {
            if (w.isLoggable(this, Log.VERBOSE)) {
                Logger.log(Log.VERBOSE, this, ad.getLogTag() +
                        ": Loaded bid, init load ad content");
            }
            // The incoming loader takes adContent's state first. The child is copied from the
            // bid's own loader when the bid is a BidBase, and from the incoming loader otherwise.
            loader.copyFrom(adContent);
            BiddingAd bid = (BiddingAd) ad;
            NativeAdLoader2 nextLoader;
            if (bid instanceof BidBase) {
                nextLoader =
                        ((BidBase) bid).loader.copy();
            } else {
                nextLoader = loader.copy();
            }
            nextLoader.setAdapterId(bid.getNetworkId());
            nextLoader.unitId = bid.getUnitId();
            nextLoader.bidPrice = bid.getCpm();
            nextLoader.responseBody = bid.getBidResponse();
            // With this instance as the child loader's callback, the content load reports back
            // through onAdLoaded and onAdFailedToLoad, like any other load.
            nextLoader.setCallback(this);
            try {
                bid.notifyWin(nextLoader, 0.0, 33);
            } catch (Throwable e) {
                onAdFailedToLoad(nextLoader, new ExceptionError("Load ad content", e));
            }
        } else {
            // stopped stays true until the loaded callback runs, so loadAdFormat and scheduleReload
            // return early while it is set. The loaded callback is delayed by the current
            // cooldown, and it is kept in reloadTask so it can be cancelled like a reload.
            currentAd = null;
            stopped = true;
            loading = false;
            // The queue is completed before the cooldown delay, so other ads of the same format
            // are not held up while this callback waits. A cooldown of 0 schedules the callback
            // immediately.
            completeLoadQueue(null);
            int delay = getCooldownTime();
            if (delay > 0) {
                Logger.log(Log.DEBUG, this, "Wait of loaded callback after " + delay + " ms");
            }
            // The task holds this instance weakly and keeps the ad itself until the delay ends.
            LoadedCallbackTask callbackTask = new LoadedCallbackTask(new WeakReference<>(this), ad);
            reloadTask = TaskDispatcher.schedule(delay, callbackTask);
        }
    }

    @Override
    public String getCustomData() {
        return null;
    }
}
