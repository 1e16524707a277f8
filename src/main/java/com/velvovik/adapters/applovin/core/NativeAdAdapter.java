/*
 * Connects a mediation native ad to an AppLovin MAX native adapter listener. load hands the ad to
 * the base class and then schedules a DeferredTask for case 0, which builds the MAX native ad and
 * reports it as loaded. Load failures, clicks and impressions go to the MAX listener, and show
 * failures go to a weakly held mediation listener. reset clears both listeners, so any later
 * events are dropped.
 */
package com.velvovik.adapters.applovin.core;

import android.app.Application;

import com.applovin.mediation.adapter.MaxAdapterError;
import com.applovin.mediation.adapter.listeners.MaxNativeAdAdapterListener;
import com.velvovik.internal.services.Logger;
import com.velvovik.mediation.MediationNativeAd;
import com.velvovik.mediation.api.MediationAdListener;
import com.velvovik.mediation.core.MediationRequest;
import com.velvovik.mediation.core.MediationAd;
import com.velvovik.sdk.base.TaskDispatcher;

import java.lang.ref.WeakReference;

import unnamed.MediationError;

public final class NativeAdAdapter extends AdapterBase {
    /**
     * Checked for null before each use, so no loaded, failed, clicked or displayed event is
     * delivered while it is null.
     */
    public MaxNativeAdAdapterListener nativeAdListener;
    /**
     * Held weakly, so a listener that has been collected simply misses show failures.
     */
    public WeakReference listenerReference;

    @Override
    public final void load(MediationRequest request, MediationAd ad) {
        final MediationNativeAd nativeAd = (MediationNativeAd) ad;
        // The application context is captured here and passed to the task, which uses it to create
        // the media and AdChoices views.
        final Application context = Logger.contextService.getApplication();
        super.load(request, ad);
        // Case 0 reads nativeAdListener only when it runs, so a reset before then drops the loaded
        // result.
        TaskDispatcher.schedule(10, new DeferredTask(0, this, nativeAd, context));
    }

    @Override
    public final void onAdLoadFailed(MaxAdapterError error) {
        MaxNativeAdAdapterListener listener = nativeAdListener;
        if (listener != null) {
            listener.onNativeAdLoadFailed(error);
        }
    }

    @Override
    public final void onAdShowFailed(MaxAdapterError error) {
    }

    @Override
    public final void reset() {
        super.reset();
        nativeAdListener = null;
        listenerReference = null;
    }

    @Override
    public final void onAdClicked(MediationAd ad) {
        MaxNativeAdAdapterListener listener = nativeAdListener;
        if (listener != null) {
            listener.onNativeAdClicked();
        }
    }

    @Override
    public final void onAdImpression(MediationAd ad) {
        MaxNativeAdAdapterListener listener = nativeAdListener;
        if (listener != null) {
            listener.onNativeAdDisplayed(AdapterBase.buildExtraInfo(ad));
        }
    }

    @Override
    public final void onAdFailedToShow(MediationError error, MediationAd ad) {
        WeakReference reference = listenerReference;
        if (reference != null) {
            MediationAdListener listener = (MediationAdListener) reference.get();
            if (listener != null) {
                listener.onAdFailedToShow(error, ad);
            }
        }
    }

    public NativeAdAdapter(int format, double basePrice) {
        super(format, basePrice);
    }
}
