package com.velvovik.adapters.applovin.core;

import com.applovin.mediation.nativeAds.MaxNativeAd;
import com.velvovik.mediation.MediationNativeAd;

/**
 * This SDK's native ad handed to MAX as a MaxNativeAd.
 */
public class WrappedNativeAd extends MaxNativeAd {
    public final MediationNativeAd content;

    public WrappedNativeAd(MediationNativeAd content, MaxNativeAd.Builder builder) {
        super(builder);
        this.content = content;
    }
}
