package com.velvovik.internal.services;

import com.velvovik.mediation.core.MediationAd;

/**
 * Takes the ad that SwitchRunnable case 23 passes to accept; it does nothing with it.
 */
public final class AdConsumer {
    public void accept(MediationAd ad) {
    }
}
