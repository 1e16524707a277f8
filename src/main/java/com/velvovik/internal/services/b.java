package com.velvovik.internal.services;

import com.velvovik.mediation.core.MediationAd;

/**
 * Kept under its obfuscated name: only SwitchRunnable case 23 reaches it, and no code of the
 * project posts that case, so what it did with the ad is unknown.
 */
public final class b {
    public void f(MediationAd ad) {
    }
}
