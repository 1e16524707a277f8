package com.velvovik.internal.content;

import java.lang.ref.WeakReference;

/**
 * Automatic reload of an ad instance, held weakly so a pending reload does not keep it alive.
 */
public final class AutoLoadTask implements Runnable {
    public final WeakReference<BaseContentAd> reference;

    public AutoLoadTask(WeakReference<BaseContentAd> reference) {
        this.reference = reference;
    }

    @Override
    public void run() {
        BaseContentAd ad = reference.get();
        if (ad != null) ad.loadAd(1);
    }
}
