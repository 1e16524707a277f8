package com.velvovik.adapters.applovin;

import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.velvovik.internal.content.BaseContentAd;
import com.velvovik.internal.content.nativead.NativeAdLoader2;
import com.velvovik.internal.content.screen.ScreenAd;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;

/**
 * One job on a target object, chosen by kind: 3 reports the reward to a Google rewarded
 * callback, 15 resumes the queued job of a screen ad, 16 loads a request, 18 loads an ad
 * instance in its current format.
 */
public final class IndexedRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public IndexedRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 3: {
                MediationRewardedAdCallback callback = (MediationRewardedAdCallback) target;
                callback.onVideoComplete();
                callback.onUserEarnedReward();
                return;
            }
            case 15: {
                ScreenAd ad = (ScreenAd) target;
                Object job = ad.pendingJobs.value;
                ad.pendingJobs.value = null;
                if (job != null) ((Runnable) job).run();
                return;
            }
            case 16:
                ((NativeAdLoader2) target).loadAd();
                return;
            case 18: {
                BaseContentAd ad = (BaseContentAd) target;
                ad.loadAdFormat(ad.adContent.adType);
                return;
            }
            default:
                throw new IllegalArgumentException("Unknown kind " + kind);
        }
    }
}
