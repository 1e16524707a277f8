package com.velvovik.internal.content;

import com.velvovik.mediation.core.MediationAd;

import java.lang.ref.WeakReference;

/**
 * Delivers the loaded callback after the cooldown. It also ends the stopped state that
 * handleLoadedAd set, so the instance can load again.
 */
public final class LoadedCallbackTask implements Runnable {
    public final WeakReference<BaseContentAd> reference;
    public final MediationAd ad;

    public LoadedCallbackTask(WeakReference<BaseContentAd> reference, MediationAd ad) {
        this.reference = reference;
        this.ad = ad;
    }

    @Override
    public void run() {
        BaseContentAd contentAd = reference.get();
        if (contentAd == null) return;
        contentAd.stopped = false;
        contentAd.reloadTask = null;
        contentAd.onAdLoaded(ad);
    }
}
