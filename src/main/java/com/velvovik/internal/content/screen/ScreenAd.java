/*
 * The base for fullscreen ads. It lets one screen ad be displayed at a time across all instances,
 * tracked by the static currentlyShowing. show records the activity, sends analytics event 7,
 * checks the cooldown and schedules showNow. showNow claims currentlyShowing, starts a shared
 * timeout and shows the ad, and then onAdShowed, handleAdShowFailed or handleAdClosed confirm or
 * release that claim. Content that loads while this ad is displayed is parked in pendingAd and
 * delivered by the next loadAd. Events go to the callback from getUnityCallback, or for load
 * events to the listeners chain when no callback is set.
 */
package com.velvovik.internal.content.screen;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.velvovik.adapters.applovin.IndexedRunnable;
import com.velvovik.internal.JsonBuilder;
import com.velvovik.internal.content.AdSession;
import com.velvovik.internal.content.BaseContentAd;
import com.velvovik.internal.main.Analytics;
import com.velvovik.internal.mediation.ObjectHolder;
import com.velvovik.internal.services.AnalyticsEvent;
import com.velvovik.internal.services.Logger;
import com.velvovik.internal.services.ScreenAdRegistry;
import com.velvovik.mediation.core.FullscreenAdContent;
import com.velvovik.mediation.core.MediationAd;
import com.velvovik.internal.content.nativead.NativeAdLoader2;
import com.velvovik.plugin.unity.UnityBridge;
import com.velvovik.sdk.AdContentListener;
import com.velvovik.sdk.base.LinkedNode;
import com.velvovik.sdk.base.CancelableTask;
import com.velvovik.sdk.base.TaskDispatcher;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.w;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicLong;

import unnamed.BooleanSwitchRunnable;
import unnamed.MediationError;
import unnamed.SwitchRunnable;
import unnamed.UnityAdCallback;

public abstract class ScreenAd extends BaseContentAd {

    /**
     * Content loaded while this ad was displayed. loadAd delivers it once, and destroy releases
     * it.
     */
    public MediationAd pendingAd;
    public boolean activityShow;
    public boolean autoShowEnabled;
    /**
     * Holds the deferred show job created by showNow. resetState posts IndexedRunnable 15 while a
     * job is set.
     */
    public final ObjectHolder pendingJobs = new ObjectHolder(3);
    public ObjectHolder listeners;
    public Class activityClass;
    public Class alternateActivityClass;

    /**
     * The screen ad currently displayed, shared by every instance. showNow sets it, and
     * handleAdClosed and handleAdShowFailed clear it.
     */
    public static ScreenAd currentlyShowing;
    /**
     * Epoch milliseconds of the last interstitial dismissal, written by InterstitialAd2 and read
     * by its cooldown.
     */
    public static final AtomicLong lastDismissTime = new AtomicLong(0);
    public long nextAllowedTime;
    /**
     * A static show timeout, so across all screen ads only one is pending. onAdShowed and
     * resetState cancel it.
     */
    public static CancelableTask sessionTimer;

    public ScreenAd(Context context, String managerID, int adType) {
        super(context, new ScreenAdContent(
                adType,
                managerID));
    }

    @Override
    public final void loadAd(int loadMode) {
        // Loading while this instance is displayed fails with error 12, delivered on the main
        // thread as SwitchRunnable 19.
        if (currentlyShowing == this) {
            Logger.log(Log.WARN, this, "Ad load requested, but a screen ad is still being displayed." +
                    " Please wait for the screen ad to be dismissed before loading a new one.");

            MediationError error = new MediationError(12,
                    "Ad load requested, but a screen ad is still being displayed");
            TaskDispatcher.runOnMain(new SwitchRunnable(19, this, error));
            return;
        }
        MediationAd ad = this.loadedAd;
        // A ready, unexpired ad is reported as loaded again, and no new request is made.
        if (ad != null && !ad.isExpired()) {
            Logger.log(Log.DEBUG, this, "Ad load requested, but an ad is already ready to be shown.");
            onAdLoaded(ad);
            return;
        }
        // Parked content is delivered once and then cleared. It goes through the content-loaded
        // path rather than a new request.
        ad = this.pendingAd;
        if (ad != null) {
            this.pendingAd = null;
            if (w.isLoggable(this, Log.VERBOSE)) {
                Logger.log(Log.VERBOSE, this, ad.getLogTag() + ": Restore as pending content");
            }
            onAdLoaded(adContent, ad);
            return;
        }

        super.loadAd(loadMode);
    }

    @Override
    public final void onAdLoaded(NativeAdLoader2 request, MediationAd content) {
        // Content that arrives while this ad is displayed is held back, so it is not reported as
        // loaded during the impression.
        if (currentlyShowing == this) {
            this.pendingAd = content;
            if (w.isLoggable(this, Log.VERBOSE)) {
                Logger.log(Log.VERBOSE, this, content.getLogTag() + ": Saved as pending content during impression");
            }
        } else {
            super.onAdLoaded(request, content);
        }
    }

    @Override
    public final void onAdShown(MediationAd ad) {
        // Only the displayed instance reacts, and not when the session has flag 16. Job 16 then
        // runs 100 ms later.
        if (this == currentlyShowing
                && (adSession == null
                || !adSession.testFlag(16))) {
            TaskDispatcher.schedule(100, new SwitchRunnable(16, this, ad));
        }
    }

    @Override
    public final void onAdReady(AdSession session) {
        AdContentListener listener = this.adConfig;
        if (listener != null) listener.onContentReady(session);
    }

    @Override
    public void onAdLoaded(MediationAd ad) {
        UnityAdCallback unityListener = getUnityCallback();
        if (unityListener != null) {
            // When a callback is set, the listeners chain is skipped, and the loaded event reaches
            // the callback only while a session exists.
            if (adSession != null) {
                UnityBridge.dispatch(unityListener, 1, null, 0);
            }
        } else {
            ObjectHolder listeners = this.listeners;
            if (listeners != null && (this instanceof InterstitialAd2 || this instanceof RewardedAd2)) {
                // Every registered listener gets the loaded event; a failing one is only logged.
                LinkedNode node = (LinkedNode) listeners.value;
                while (node != null) {
                    try {
                        UnityBridge.dispatch((UnityAdCallback) node.value, 1, null, 0);
                    } catch (Throwable e) {
                        Log.e("CAS.AI", "From event", e);
                    }
                    node = (LinkedNode) node.next;
                }
            }
        }
    }

    @Override
    public final void handleAdShowFailed(MediationAd ad, MediationError error) {
        // Ignored unless this instance is displayed. Error 13 keeps the loaded state, while any
        // other error resets it before the failure is reported. Auto load then requests a new ad.
        if (this == currentlyShowing) {
            currentlyShowing = null;
            if (error.code != 13) {
                resetState(false);
            }
            reportShowFailure(error, ad);

            if (autoLoadEnabled) loadAd(1);
        }
    }

    @Override
    public void resetState(boolean expire) {
        // Cancels the shared timer no matter which instance is resetting.
        CancelableTask timer = sessionTimer;
        if (timer != null) timer.cancel();
        sessionTimer = null;
        super.resetState(expire);

        // A deferred show job runs only after a reset that is not an expiry, and only while no
        // screen ad is displayed.
        if (!expire && currentlyShowing == null && pendingJobs.value != null) {
            TaskDispatcher.post(new IndexedRunnable(this, 15));
        }
    }

    public final UnityAdCallback getUnityCallback() {
        return ((ScreenAdContent) adContent).unityListener;
    }

    public final void setAutoShowEnabled(boolean enabled) {
        if (enabled == this.autoShowEnabled) return;

        this.autoShowEnabled = enabled;
        Logger.log(Log.DEBUG, this, "Set auto show enabled: " + enabled);
        ScreenAdRegistry registry = Logger.screenAds;
        // The queue is shared by all screen ads, so it is edited under the registry's lock.
        // Removing and re-adding count entries keeps the order of the entries that stay.
        synchronized (registry.lock) {
            // Keep other live ads in the auto show queue, then re-add this one when enabled.
            int count = registry.autoShowQueue.count();
            for (int i = 0; i < count; i++) {
                Reference reference = (WeakReference) registry.autoShowQueue.removeFirst();
                ScreenAd ad = (ScreenAd) reference.get();
                if (ad != null && ad != this) {
                    registry.autoShowQueue.addLast(reference);
                }
            }
            if (enabled) {
                registry.autoShowQueue.addLast(new WeakReference<>(this));
            }
        }
    }

    public void handleAdClosed(MediationAd ad) {
        // Every close pushes the registry's next show time 10 s ahead.
        Logger.screenAds.nextShowTime = System.currentTimeMillis() + 10000L;
        // Cleared before resetState, so the deferred-job check there sees no displayed ad and a
        // waiting show can run.
        currentlyShowing = null;
        if (w.isLoggable(this, Log.DEBUG)) {
            Logger.log(Log.DEBUG, this, ad.getLogTag() + ": Closed");
        }
        resetState(false);
        try {
            if (adSession != null) {

                UnityAdCallback unityListener = getUnityCallback();
                if (unityListener != null) {
                    UnityBridge.dispatch(unityListener, 8, null, 0);
                }
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Throwable e) {
            Logger.log(Log.ERROR, this, "On Ad Dismissed " + Log.getStackTraceString(e));
        }
        // currentlyShowing is already null here, so loadAd does not refuse this reload.
        if (autoLoadEnabled) loadAd(1);
    }

    public final void reportShowFailure(MediationError error, MediationAd content) {
        int errorCode = error.code;
        StringBuilder message = new StringBuilder()
                .append("Show Failed: ").append(error);
        if (content != null) {
            if (w.isLoggable(this, Log.ERROR)) {
                Logger.log(Log.ERROR, this, content.getLogTag() + ": " + message);
            }
        } else {
            Logger.log(Log.ERROR, this, message.toString());
        }
        // For activity shows, codes 1, 11, 12 and 13 are not passed to the callback. Other shows
        // pass on every code.
        if (!activityShow || (errorCode != 1
                && errorCode != 11
                && errorCode != 12
                && errorCode != 13)) {
            try {

                UnityAdCallback unityListener = getUnityCallback();
                if (unityListener != null) {
                    unityListener.onShowFailed(error);
                }
            } catch (AssertionError e) {
                throw e;
            } catch (Throwable e) {
                Logger.log(Log.ERROR, this, "On Ad Failed To Show " + Log.getStackTraceString(e));
            }
        }

        // Event 8 records the code and the show mode, A for an activity show and M otherwise. It
        // is tied to the session only when both content and a session exist, and otherwise to the
        // ad type.
        AnalyticsEvent event = Analytics.createEvent(8, adContent.casId);
        if (event != null) {
            JsonBuilder params = event.json;
            params.key("error_code");
            params.value(errorCode);
            params.key("show_mode");
            params.value(activityShow ? "A" : "M");
            AdSession session = this.adSession;
            if (content == null || session == null) {
                event.setAdType(adContent.adType);
            } else {
                event.setSession(session, null);
            }
            TaskDispatcher.runInBackground(event);
        }
    }

    @Override
    public final void onAdShowed(MediationAd ad) {
        if (this != currentlyShowing) return;
        AdSession adSession = this.adSession;
        if (adSession == null) return;

        // Cancelling the timeout here keeps it from failing a show that has started.
        CancelableTask timer = sessionTimer;
        if (timer != null) timer.cancel();
        sessionTimer = null;

        // Nothing more is sent unless registerImpression returns true.
        if (!adSession.registerImpression(ad, this)) {
            return;
        }
        UnityAdCallback unityListener = getUnityCallback();
        // Without a callback, neither job 15 nor event 9 is sent.
        if (unityListener == null) {
            return;
        }
        TaskDispatcher.runOnMain(new SwitchRunnable(15, this, adSession));

        AnalyticsEvent event = adSession.registry.events.create(9);
        if (event != null) {
            JsonBuilder params = event.json;
            params.key("show_mode");
            params.value(activityShow ? "A" : "M");
            event.setSession(adSession, null);
            TaskDispatcher.runInBackground(event);
        }
    }

    public final void show(Activity activity, boolean activityShow) {
        if (activity != null) {
            // The activity is held through a WeakReference, and the application is captured only
            // while none has been recorded.
            Logger.contextService.activityHolder.value = new WeakReference<>(activity);
            if (Logger.contextService.application == null) {
                Context context = activity.getApplicationContext();
                Logger.contextService.application = context instanceof Application ? (Application) context : null;
            }
        }
        this.activityShow = activityShow;

        AnalyticsEvent event = Analytics.createEvent(7, adContent.casId);
        if (event != null) {
            event.setAdType(adContent.adType);
            JsonBuilder params = event.json;
            params.key("show_mode");
            params.value(activityShow ? "A" : "M");
            TaskDispatcher.runInBackground(event);
        }
        // The cooldown is in milliseconds. 4500 logs 4 seconds and fails with error 11 without
        // reaching showNow.
        int cooldown = getCooldownTime();
        if (cooldown > 0) {
            Logger.log(Log.DEBUG, this, "Ad will be available in " + (cooldown / 1000)
                    + " seconds");
            reportShowFailure(new MediationError(11, null), null);
            return;
        }
        // Scheduled with zero delay rather than run inline, with requested set to true.
        TaskDispatcher.schedule(0, new BooleanSwitchRunnable(
                4,
                this,
                true));
    }

    /**
     * Job 4 of show. The loaded ad goes on screen with this ad as its listener; while another
     * screen ad is displayed, or without a ready ad, the show fails instead. With auto show
     * enabled, a show requested before the ad is ready waits in pendingJobs for the next content
     * (resetState runs it through IndexedRunnable 15); the waiting job does not wait again.
     */
    public final void showNow(boolean requested) {
        MediationAd ad = this.loadedAd;
        // Checked before readiness, so a busy screen fails with error 12 even when this ad has
        // nothing loaded.
        if (currentlyShowing != null) {
            reportShowFailure(new MediationError(12, null), null);
            return;
        }
        if (ad == null || ad.isExpired()) {
            if (requested && autoShowEnabled) {
                Logger.log(Log.DEBUG, this, "Ad will be shown when loaded");
                pendingJobs.value = new BooleanSwitchRunnable(4, this, false);
                return;
            }
            reportShowFailure(MediationError.NOT_READY, null);
            return;
        }
        // Claimed before the ad is shown, so the ad's callbacks find this instance displayed.
        currentlyShowing = this;
        CancelableTask timer = sessionTimer;
        if (timer != null) timer.cancel();
        // A show that never reports back fails after SHOW_TIMEOUT_MS so the next show is not
        // refused forever; onAdShowed cancels the timer.
        sessionTimer = TaskDispatcher.schedule(SHOW_TIMEOUT_MS, () -> {
            if (currentlyShowing == this) onAdFailedToShow(MediationError.TIMEOUT, ad);
        });
        // Set before show, so the ad's callbacks reach this instance.
        ad.setListener(this);
        ((FullscreenAdContent) ad).show(this);
    }

    /**
     * Milliseconds the timer in showNow waits before failing the show.
     */
    public static final int SHOW_TIMEOUT_MS = 10000;

    @Override
    public final boolean isLoaded() {
        // The displayed instance reports not loaded, even when the base still holds content.
        return currentlyShowing != this && super.isLoaded();
    }

    @Override
    public void onLoadError(MediationError error) {
        // As in onAdLoaded, a callback takes precedence over the listeners chain, but here it
        // fires with or without a session. The message is passed only when set, together with the
        // code.
        UnityAdCallback unityListener = getUnityCallback();
        if (unityListener != null) {
            UnityBridge.dispatch(unityListener, 2, error.message != null ? error.getMessage() : null, error.code);
            return;
        }
        ObjectHolder listeners = this.listeners;
        if (listeners != null) {
            LinkedNode node = (LinkedNode) listeners.value;
            if (node != null && (this instanceof InterstitialAd2 || this instanceof RewardedAd2)) {
                // Every registered listener gets the load error; a failing one is only logged.
                while (node != null) {
                    try {
                        UnityBridge.dispatch((UnityAdCallback) node.value, 2, error.message != null ? error.getMessage() : null, error.code);
                    } catch (Throwable e) {
                        Log.e("CAS.AI", "From event", e);
                    }
                    node = (LinkedNode) node.next;
                }
            }
        }
    }

    @Override
    public final void handleAdClicked(MediationAd ad) {
        // Clicks reach the callback only while a session exists.
        if (adSession != null) {
            UnityAdCallback unityListener = getUnityCallback();
            if (unityListener != null) {
                UnityBridge.dispatch(unityListener, 6, null, 0);
            }
        }
    }

    @Override
    public final void destroy() {
        // Refused while this ad is displayed, and nothing is released then.
        if (currentlyShowing == this) {
            Logger.log(Log.DEBUG, this, "The Destroy() call is ignored, the ad is still displayed");
            return;
        }
        super.destroy();
        // Also removes this ad from the shared auto show queue.
        setAutoShowEnabled(false);
        try {
            // Pending content is destroyed and cleared. AssertionError is rethrown, and any other
            // failure is logged.
            MediationAd pending = pendingAd;
            if (pending != null) pending.destroy();
            pendingAd = null;
        } catch (AssertionError e) {
            throw e;
        } catch (Throwable error) {
            Logger.log(Log.ERROR, this, "Destroy pending content " + Log.getStackTraceString(error));
        }
    }
}
