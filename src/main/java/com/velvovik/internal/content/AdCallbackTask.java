package com.velvovik.internal.content;

import com.velvovik.mediation.core.MediationAd;

/**
 * Runs a show-time handler of an ad instance on the main thread: 0 click, 1 closed, 2 destroy of a
 * replaced ad.
 */
public final class AdCallbackTask implements Runnable {
    public final BaseContentAd target;
    public final MediationAd ad;
    public final int kind;

    public AdCallbackTask(BaseContentAd target, MediationAd ad, int kind) {
        this.target = target;
        this.ad = ad;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                target.handleAdClicked(ad);
                return;
            case 1:
                target.handleAdClosed(ad);
                return;
            default:
                target.destroyAd(ad);
        }
    }
}
