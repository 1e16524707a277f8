/*
 * A rewarded screen ad (type 6) that can fall back to an interstitial load when a rewarded load
 * fails, and that grants the reward when the ad is dismissed. loadState carries the requested
 * format's index from loadAdFormat to onLoadError and completeLoadQueue. rewardEarned records the
 * network's reward callback until resetState clears it. A reward is sent as analytics event 5 and
 * as code 7 to the callback from getUnityCallback. The ad has no cooldown between shows.
 */
package com.velvovik.internal.content.screen;

import android.content.Context;
import android.util.Log;

import com.velvovik.internal.content.AdSession;
import com.velvovik.internal.content.AdapterConfig;
import com.velvovik.internal.content.ContentExtras;
import com.velvovik.internal.main.MainAdAdapter;
import com.velvovik.internal.mediation.NetworkInfo;
import com.velvovik.internal.services.AnalyticsEvent;
import com.velvovik.internal.services.Logger;
import com.velvovik.mediation.core.MediationAd;
import com.velvovik.mediation.core.AdExtras;
import com.velvovik.plugin.unity.UnityBridge;
import com.velvovik.sdk.base.TaskDispatcher;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.w;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.MediationError;
import unnamed.RequestSettings;
import unnamed.UnityAdCallback;

public final class RewardedAd2 extends ScreenAd {

    public UnityAdCallback unityListener;
    public String customData;
    /**
     * Holds AdFormats.indexOf of the last format. 2 is the state in which a failed load may try the
     * interstitial fallback. 7 marks that the fallback was just requested.
     */
    public int loadState = 2;
    /**
     * Remote override set by selectLoader. While it is null, RequestSettings.rewardedExtraFill
     * decides.
     */
    public Boolean extraFillEnabled;
    public final AtomicBoolean rewardEarned = new AtomicBoolean(false);

    public RewardedAd2(Context context, String managerID) {
        super(context, managerID, 6);
    }

    @Override
    public final String getCustomData() {
        return customData;
    }

    @Override
    public final void onUserEarnedReward(MediationAd content) {
        // Only records the reward here; handleAdClosed grants it.
        rewardEarned.set(true);
    }

    @Override
    public final void completeLoadQueue(MediationError error) {
        if (loadState == 1) {
            // The fallback interstitial load reports its error under the interstitial type.
            adContent.adType = 5;
            adContent.completeLoadQueue(this, error);
            // Restored right away so the content keeps the rewarded type for later loads.
            adContent.adType = 6;
        } else {
            this.adContent.completeLoadQueue(this, error);
        }
    }

    @Override
    public final void resetState(boolean expire) {
        super.resetState(expire);
        unityListener = null;
        // Cleared on every reset, so a reward from one show never carries over into the next.
        rewardEarned.set(false);
    }

    @Override
    public final void loadAdFormat(int adFormat) {
        // Remaps the requested format by the current state: state 1 forces format 6, state 7 forces
        // format 5.
        switch (loadState) {
            case 1:
                adFormat = 6;
                break;
            case 7:
                adFormat = 5;
                break;
            default:
                break;
        }
        // Stores the index of the format actually requested. Later callbacks read it to tell
        // whether the fallback load is running.
        loadState = com.velvovik.internal.AdFormats.indexOf(adFormat);
        super.loadAdFormat(adFormat);
    }

    @Override
    public final int getCooldownTime() {
        // No cooldown, so show never refuses a rewarded ad for timing.
        return 0;
    }

    @Override
    public final void onLoadError(MediationError error) {
        // Only a failure while loadState is 2 tries the fallback, and never one with error code 9.
        // loadAdFormat then moves loadState away from 2, so a second failure goes to super.
        if (loadState == 2 && error.code != 9) {
            boolean extraFillEnabled;
            if (this.extraFillEnabled != null) {
                extraFillEnabled = this.extraFillEnabled;
            } else {
                extraFillEnabled = RequestSettings.INSTANCE.rewardedExtraFill;
            }
            if (extraFillEnabled) {
                Logger.log(Log.INFO, this, "Try load Interstitial Ad for Rewarded");
                // Set before loadAd so loadAdFormat switches the request to format 5.
                loadState = 7;
                loadMode = 3;
                // This goes through ScreenAd.loadAd, which may report an already loaded or pending
                // ad instead of starting a request.
                loadAd(3);
                return;
            }
        }
        super.onLoadError(error);
    }

    @Override
    public final void handleAdClosed(MediationAd ad) {
        AdSession adSession = this.adSession;
        if (adSession != null) {
            // With loadState 1 the reward is granted on dismissal even if onUserEarnedReward was
            // never called.
            if (rewardEarned.get() || loadState == 1) {
                grantReward(adSession, ad);
            } else {
                // With no earned reward, the adapter's remote settings can still grant it when
                // always_reward_user is 1. Missing extras, adapter info or config means no reward.
                AdExtras extras = ad.getExtras();
                ContentExtras extra = extras instanceof ContentExtras ? (ContentExtras) extras : null;
                if (extra != null) {
                    NetworkInfo adapterInfo = extra.adapterInfo;
                    if (adapterInfo != null) {
                        AdapterConfig config = adapterInfo.getSettings();
                        if (config != null && config.getInt(0, "always_reward_user") == 1) {
                            if (w.isLoggable(this, Log.DEBUG)) {
                                Logger.log(Log.DEBUG, this, ad.getLogTag() + ": Remote config allows rewarding the user");
                            }
                            grantReward(adSession, ad);
                        }
                    }
                }
            }
        }
        // Runs after grantReward because super calls resetState, which clears rewardEarned. This
        // also keeps the reward event ahead of the dismiss event.
        super.handleAdClosed(ad);
    }

    public final void grantReward(AdSession session, MediationAd ad) {
        // Session flag 4 skips the whole grant: the log, the event and the callback.
        if (session.testFlag(4)) return;

        if (w.isLoggable(this, Log.VERBOSE)) {
            Logger.log(Log.VERBOSE, this, ad.getLogTag() + ": User Earned Reward");
        }

        // The event is built from the session's registry and sent in the background. A null event
        // is skipped.
        AnalyticsEvent event = session.registry.events.create(5);
        if (event != null) {
            event.setSession(session, null);
            TaskDispatcher.runInBackground(event);
        }
        // AssertionError is rethrown. Any other failure in the callback is only logged, so
        // handling of the dismissal goes on.
        try {
            UnityAdCallback unityListener = getUnityCallback();
            if (unityListener != null) {
                UnityBridge.dispatch(unityListener, 7, null, 0);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Throwable error) {
            Logger.log(Log.ERROR, this, "On User earned reward " + Log.getStackTraceString(error));
        }
    }

    @Override
    public final void selectLoader(MainAdAdapter adapter) {
        super.selectLoader(adapter);
        if (adapter.isInitialized()) {
            // Only an initialized adapter is consulted. Only a present rewarded_extra_fill value
            // replaces extraFillEnabled, so an earlier value stays when the key is absent.
            Boolean allow = adapter.getConfig()
                    .getBooleanOrNull("rewarded_extra_fill");
            if (allow != null) {
                this.extraFillEnabled = allow;
                Logger.log(Log.DEBUG, this, "Extra fill interstitial ad enabled = "
                        + allow + " by remote configuration");
            }
        }
    }
}
