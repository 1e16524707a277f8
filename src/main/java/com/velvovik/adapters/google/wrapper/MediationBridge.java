/*
 * Bridges one core mediation ad to Google's mediation adapter interfaces, acting both as the core
 * ad's listener and as Google's banner, interstitial, rewarded and app-open ad. Core events become
 * tasks posted on TaskDispatcher: a BridgeTask with an index, or a SwitchRunnable or
 * IndexedRunnable carrying the Google callback. activity, view and callback are public mutable
 * state assigned from outside. showAd stores the activity before showing, and getActivity falls
 * back to the context service's activity. Impressions and show failures also go straight to the
 * weakly held listener in listenerRef.
 */
package com.velvovik.adapters.google.wrapper;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import com.velvovik.adapters.applovin.IndexedRunnable;
import com.velvovik.internal.AdFormats;
import com.velvovik.internal.services.Logger;
import com.velvovik.mediation.ContextService;
import com.velvovik.mediation.api.MediationAdListener;
import com.velvovik.mediation.core.MediationAd;
import com.velvovik.mediation.core.FullscreenAdContent;
import com.velvovik.sdk.base.TaskDispatcher;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationAdCallback;
import com.google.android.gms.ads.mediation.MediationAppOpenAd;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.w;

import java.lang.ref.WeakReference;

import unnamed.MediationError;
import unnamed.SwitchRunnable;

public final class MediationBridge implements MediationAdListener,
        MediationBannerAd, MediationInterstitialAd,
        MediationRewardedAd, MediationAppOpenAd {

    /**
     * Format code: show failures reach callback only for 1, 5 and 6, and rewards only for 6.
     */
    public final int format;
    public final MediationAd coreAd;
    /**
     * Held weakly, so the bridge does not keep the outer listener reachable. A cleared or unset
     * reference just skips forwarding.
     */
    public WeakReference<Object> listenerRef;

    public Activity activity;
    public View view;
    /**
     * Google callback. While it is null, the failure, show and reward paths skip their posts.
     */
    public MediationAdCallback callback;

    public MediationBridge(int format, MediationAd coreAd) {
        this.format = format;
        this.coreAd = coreAd;
    }

    public final void destroyAd() {
        coreAd.destroy();
    }

    @Override
    public final void onAdImpression(@NonNull MediationAd ad) {
        // The impression is posted as BridgeTask index 0 first, then the weak listener is told
        // directly on the calling thread.
        TaskDispatcher.post(new BridgeTask(this, 0));
        Object reference = listenerRef;
        if (reference != null) {
            MediationAdListener listener = (MediationAdListener) ((WeakReference<?>) reference).get();
            if (listener != null) {
                listener.onAdImpression(ad);
            }
        }
    }

    @Override
    public final String getCustomData() {
        return null;
    }

    @NonNull
    @Override
    public final ContextService getContextService() {
        return Logger.contextService;
    }

    @Override
    public final int getFormat() {
        return format;
    }

    @NonNull
    @Override
    public final String getLogTag() {
        return AdFormats.getName(format) + " > Bridge";
    }

    @Override
    public final String getPlacement() {
        return null;
    }

    /**
     * Prefers the activity captured by showAd, then the context service's current activity. With
     * neither, it reports a show failure with code 13 and returns null, so callers must handle
     * null.
     */
    @Override
    public final Activity getActivity(MediationAd ad) {
        Activity activity = this.activity;
        if (activity == null) {
            activity = Logger.contextService.getActivity();
        }
        if (activity == null) {
            onAdFailedToShow(new MediationError(13, null), ad);
            return null;
        }
        return activity;
    }

    @NonNull
    @Override
    public final View getView() {
        return view;
    }

    @Override
    public final void onAdClicked(@NonNull MediationAd ad) {
        // Clicks are posted as BridgeTask index 2, while impressions use 0 and closes use 1.
        TaskDispatcher.post(new BridgeTask(this, 2));
    }

    @Override
    public final void showAd(@NonNull Context context) {
        // Only a core ad implementing FullscreenAdContent can be shown; anything else fails at
        // once with UNSUPPORTED_AD.
        final FullscreenAdContent screenAd = coreAd instanceof FullscreenAdContent ? (FullscreenAdContent) coreAd : null;
        if (screenAd == null) {
            onAdFailedToShow(MediationError.UNSUPPORTED_AD, coreAd);
        } else {
            // Stored so getActivity can return it during show. A context that is not an Activity
            // leaves it null, and getActivity then falls back to the context service.
            activity = context instanceof Activity ? (Activity) context : null;
            try {
                // The listener is set before show so that events raised during show reach this
                // bridge.
                screenAd.setListener(this);
                screenAd.show(this);
            } catch (Throwable e) {
                if (w.isLoggable(this, Log.ERROR)) {
                    Logger.log(Log.ERROR, this, screenAd.getLogTag().concat(": Show screen failed "
                            + Log.getStackTraceString(e)));
                }
                onAdFailedToShow(new MediationError(0, e.getMessage()), coreAd);
            }
        }
    }

    @Override
    public final void onAdFailedToShow(MediationError error, @NonNull MediationAd ad) {
        // The Google error carries the same code and message, under the fixed domain string.
        AdError adError = new AdError(error.code, error.getMessage(), "com.velvovik");
        Object reference = listenerRef;
        MediationAdListener listener =
                (MediationAdListener) (reference == null ? null : ((WeakReference<?>) reference).get());
        if (listener != null) {
            listener.onAdFailedToShow(error, ad);
        }

        reference = callback;
        // Only formats 1, 5 and 6 forward failures to the Google callback. For any other format,
        // only the weak listener hears about the failure.
        boolean reportToCallback = reference != null && (
                format == 1 ||
                        format == 5 ||
                        format == 6);

        if (reportToCallback) {
            TaskDispatcher.post(new SwitchRunnable(13, reference, adError));
        }
    }

    @Override
    public final void onAdShowed(@NonNull MediationAd ad) {
        Object reference = callback;
        if (reference != null) {
            TaskDispatcher.post(new SwitchRunnable(12, this, reference));
        }
    }

    @Override
    public final void onUserEarnedReward(@NonNull MediationAd ad) {
        // A reward is posted only for format 6 and only when the callback is a
        // MediationRewardedAdCallback; every other case returns without posting.
        switch (format) {
            case 6:
                Object reference = callback;
                if (reference == null) {
                    return;
                }
                if (reference instanceof MediationRewardedAdCallback) {
                    TaskDispatcher.post(new IndexedRunnable(reference, 3));
                }
                break;
            default:
                return;
        }
    }

    @Override
    public final void onAdClosed(@NonNull MediationAd ad) {
        TaskDispatcher.post(new BridgeTask(this, 1));
    }
}
