package com.velvovik.mediation.core;

import com.velvovik.mediation.api.MediationAdListener;

/**
 * A loaded full-screen ad (interstitial, rewarded, app open).
 */
public interface FullscreenAdContent extends MediationAd {
    void show(MediationAdListener listener);
}
