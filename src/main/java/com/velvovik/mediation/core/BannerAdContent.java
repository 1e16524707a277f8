package com.velvovik.mediation.core;

import android.view.View;

import com.velvovik.mediation.api.MediationAdListener;

/**
 * A loaded banner ad that gives its view.
 */
public interface BannerAdContent extends MediationAd {
    View createView(BannerAdRequest request, MediationAdListener listener);
}
