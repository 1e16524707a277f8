/*
 * Starts a Bigo native load at construction, setting the slot and optional bid payload from the
 * request, then turns the loaded SDK ad into a BigoNativeAd. createAd copies over the text fields,
 * media flags and creative id. deliverAd hands the result to the request through onContentLoaded.
 */
package com.velvovik.adapters.bigo;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.velvovik.mediation.core.MediationRequest;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.t1;

import org.json.JSONException;

import sg.bigo.ads.api.Ad;
import sg.bigo.ads.api.AdRequestBuilder;
import sg.bigo.ads.api.NativeAd;
import sg.bigo.ads.api.NativeAdLoader;
import sg.bigo.ads.api.NativeAdRequest;

public final class BigoNativeLoader extends BigoAdLoader {

    public BigoNativeLoader(com.velvovik.mediation.core.NativeAdRequest request) throws JSONException {
        // The request is stored before loading starts, so the load callback finds it pending.
        this.loader = request;

        AdRequestBuilder<NativeAdRequest.Builder, NativeAdRequest> builder = new NativeAdRequest.Builder();
        builder.withSlotId(((com.velvovik.internal.content.nativead.NativeAdLoader2) request).unitId);
        String bidPayload = ((com.velvovik.internal.content.nativead.NativeAdLoader2) request).responseBody;
        // A null or empty body leaves the builder without a bid payload.
        if (bidPayload != null && !bidPayload.isEmpty()) builder.withBid(((com.velvovik.internal.content.nativead.NativeAdLoader2) request).responseBody);

        NativeAdLoader adLoader = new NativeAdLoader.Builder()
                .withAdLoadListener(this)
                .withExt(t1.bigoLoadExtras(request))
                .build();
        adLoader.loadAd(builder.build());
    }

    @Override
    public final com.velvovik.mediation.core.MediationAd createAd(Ad ad) {
        BigoNativeAd result = new BigoNativeAd();
        NativeAd nativeAd = (NativeAd) ad;
        result.nativeAd = nativeAd;
        result.title = nativeAd.getTitle();
        result.body = nativeAd.getDescription();
        result.callToAction = nativeAd.getCallToAction();

        String warning = nativeAd.getWarning();
        // A non-empty warning replaces the advertiser name, and an empty result is stored as null.
        String advertiser = warning == null || warning.isEmpty() ? nativeAd.getAdvertiser() : nativeAd.getWarning();
        if (advertiser.isEmpty()) advertiser = null;
        result.advertiser = advertiser;

        result.hasVideo = nativeAd.getCreativeType() == NativeAd.CreativeType.VIDEO;
        // Media content is always marked present, while hasVideo is true only for a VIDEO
        // creative.
        result.hasMediaContent = Boolean.TRUE;
        if (nativeAd.hasIcon()) {
            // The transparent drawable only marks that an icon exists; the icon view itself is
            // handed to the SDK in registerView.
            result.icon = new ColorDrawable(Color.TRANSPARENT);
        }

        // mediaType is fixed at 0, while mediaAspectRatio takes the media aspect ratio reported by the SDK.
        result.mediaType = 0;
        result.mediaAspectRatio = nativeAd.getMediaContentAspectRatio();
        result.creativeId = nativeAd.getCreativeId();

        // The wrapper becomes the SDK interaction listener when it is created, not when its view
        // is registered.
        nativeAd.setAdInteractionListener(result);

        return result;
    }

    @Override
    public final void deliverAd(MediationRequest request, com.velvovik.mediation.core.MediationAd ad) {
        ((com.velvovik.internal.content.nativead.NativeAdLoader2) request).onContentLoaded(ad, null);
    }
}
