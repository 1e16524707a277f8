package com.velvovik.mediation.core;

import com.velvovik.internal.content.AdapterConfig;
import com.velvovik.internal.content.nativead.NativeAdLoader2;

import org.json.JSONException;

import unnamed.MediationError;

/**
 * The adapter of one ad network: loads the formats it supports and collects bid signals.
 * A format it does not support reports error 10.
 */
public abstract class MediationAdapter {
    public AdapterConfig config;

    public AdapterConfig getConfig() {
        return config;
    }

    public String getLogTag() {
        return getClass().getSimpleName();
    }

    /**
     * Version of the network SDK, or null when unknown.
     */
    public String getSDKVersion() {
        return null;
    }

    /**
     * Version of this adapter, or null when unknown.
     */
    public String getAdapterVersion() {
        return null;
    }

    public AdLoadHandler loadAd(BannerAdRequest request) throws JSONException {
        return notImplemented(request);
    }

    public AdLoadHandler loadAd(InterstitialAdRequest request) throws JSONException {
        return notImplemented(request);
    }

    public AdLoadHandler loadAd(RewardedAdRequest request) throws JSONException {
        return notImplemented(request);
    }

    public AdLoadHandler loadAd(AppOpenAdRequest request) throws JSONException {
        return notImplemented(request);
    }

    public AdLoadHandler loadAd(NativeAdRequest request) throws JSONException {
        return notImplemented(request);
    }

    public void collectSignals(NativeAdLoader2 request) {
        notImplemented(request);
    }

    private static AdLoadHandler notImplemented(MediationRequest request) {
        request.onError(new MediationError(10, "Format not implemented"));
        return null;
    }
}
