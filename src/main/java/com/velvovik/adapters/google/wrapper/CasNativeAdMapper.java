/*
 * Fills Google's native ad mapper from the bridge's core native ad in a single constructor pass.
 * Each non-null text, price, rating, store and icon field is copied, then the media ratio, video
 * flag and media view are set, and the mapper takes over click and impression handling.
 */
package com.velvovik.adapters.google.wrapper;

import android.app.Application;
import android.view.View;

import com.velvovik.mediation.MediationNativeAd;
import com.google.android.gms.ads.mediation.NativeAdMapper;

/**
 * Maps the wrapped MediationNativeAd onto Google's native mapper. coreAd must be a MediationNativeAd,
 * or the cast throws ClassCastException.
 */
public final class CasNativeAdMapper extends NativeAdMapper {

    public CasNativeAdMapper(Application context, MediationBridge bridge) {
        super();
        final MediationNativeAd nativeAd = (MediationNativeAd) bridge.coreAd;

        if (nativeAd.title != null) {
            setHeadline(nativeAd.title);
        }
        if (nativeAd.advertiser != null) {
            setAdvertiser(nativeAd.advertiser);
        }
        if (nativeAd.body != null) {
            setBody(nativeAd.body);
        }
        if (nativeAd.callToAction != null) {
            setCallToAction(nativeAd.callToAction);
        }
        if (nativeAd.price != null) {
            setPrice(nativeAd.price);
        }
        if (nativeAd.starRating != null) {
            setStarRating(nativeAd.starRating.doubleValue());
        }
        if (nativeAd.store != null) {
            setStore(nativeAd.store);
        }
        // An icon is set when either the image or its URI exists, and NativeImage receives both,
        // so one of them may be null.
        if (nativeAd.iconUri != null || nativeAd.icon != null) {
            setIcon(new NativeImage(nativeAd.icon, nativeAd.iconUri));
        }

        // With both overrides on, the adapter side is expected to report clicks and impressions
        // instead of the Google SDK detecting them.
        setOverrideClickHandling(true);
        setOverrideImpressionRecording(true);

        setMediaContentAspectRatio(nativeAd.mediaAspectRatio);
        setHasVideoContent(nativeAd.hasVideo);

        // The media view is optional: when createMediaView returns null, no view is set, but the
        // ratio and video flag above still apply.
        View mediaView = nativeAd.createMediaView(context);
        if (mediaView != null) {
            setMediaView(mediaView);
        }
    }

}
