/*
 * Loads a Facebook native ad and exposes its assets through the MediationNativeAd fields. The
 * constructor creates the NativeAd, adds any watermark hint, maps the request's adChoicesPosition
 * to a corner for the options view, and starts a bidding load. onAdLoaded copies the headline,
 * text, images and media facts into inherited fields before notifying the request. registerView
 * and unregisterView attach and detach the SDK's click and impression tracking on the host views,
 * which share one lazily created MediaView.
 */
package com.velvovik.adapters.facebook;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.velvovik.internal.content.banner.BannerContentRequest;
import com.velvovik.internal.content.nativead.NativeAdLoader2;
import com.velvovik.internal.services.Logger;
import com.velvovik.mediation.MediationNativeAd;
import com.velvovik.mediation.api.MediationAdListener;
import com.velvovik.mediation.core.AdLoadHandler;
import com.velvovik.mediation.core.NativeAdRequest;
import com.velvovik.sdk.nativead.NativeAdViewBinder;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdOptionsViewPosition;

import java.util.ArrayList;

import unnamed.MediationError;

public final class FacebookNativeAd extends MediationNativeAd implements
        AdLoadHandler,
        NativeAdListener {

    /**
     * Set until the first load result; both onAdLoaded and onError null it, so only one outcome is
     * delivered.
     */
    public NativeAdRequest loadCallback;
    public final NativeAd nativeAd;
    /**
     * Created on the first createMediaView call and reused after that, so registerView passes the SDK
     * the same view that was handed out for display.
     */
    public MediaView mediaView;

    public FacebookNativeAd(NativeAdRequest callback) {
        super();
        // The callback is cast to BannerContentRequest here and to NativeAdLoader2 in onAdLoaded,
        // so it must be both.
        BannerContentRequest request = (BannerContentRequest) callback;
        nativeAd = new NativeAd(
                Logger.INSTANCE.getContext(),
                request.unitId);

        loadCallback = callback;

        FacebookUtils.applyWatermark(nativeAd, callback);
        NativeAdOptionsViewPosition position;
        // Values 0, 2 and 3 pick top-left, bottom-right and bottom-left, while 1 and any other
        // value fall through to top-right. For example, 2 gives BOTTOM_RIGHT and 7 gives
        // TOP_RIGHT.
        switch (request.adChoicesPosition) {
            case 0:
                position = NativeAdOptionsViewPosition.TOP_LEFT;
                break;
            case 2:
                position = NativeAdOptionsViewPosition.BOTTOM_RIGHT;
                break;
            case 3:
                position = NativeAdOptionsViewPosition.BOTTOM_LEFT;
                break;
            default:
                position = NativeAdOptionsViewPosition.TOP_RIGHT;
                break;
        }
        nativeAd.setPreferredAdOptionsViewPosition(position);
        nativeAd.loadAd(nativeAd.buildLoadAdConfig()
                .withAdListener(this)
                .withBid(request.responseBody)
                .build()
        );
    }

    @Override
    public void destroy() {
        super.destroy();
        nativeAd.destroy();
    }

    @Override
    public boolean isExpired() {
        // The ad counts as expired if the inherited flag is set or the SDK has invalidated it, so
        // it can expire without this object marking it.
        return expired || nativeAd.isAdInvalidated();
    }

    @Override
    public View createMediaView(Context context) {
        MediaView mediaView = this.mediaView;
        // Created once; later calls return the first view even when a different context is passed.
        if (mediaView == null) {
            mediaView = new MediaView(context);
            this.mediaView = mediaView;
        }
        return mediaView;
    }

    @Override
    public void unregisterView(FrameLayout container, ViewGroup content, NativeAdViewBinder binder) {
        super.unregisterView(container, content, binder);
        nativeAd.unregisterView();
    }

    @Override
    public void registerView(FrameLayout container, ViewGroup content, NativeAdViewBinder binder, MediationAdListener listener) {
        // The binder's clickable list is changed in place by appending the media view, so repeated
        // registerView calls append it again if the binder returns the same list.
        ArrayList<View> clickableViews = binder.getClickableViews();
        // Creates the MediaView with the container's context if createMediaView was not called
        // before.
        MediaView mediaView = (MediaView) createMediaView(container.getContext());
        clickableViews.add(mediaView);
        nativeAd.registerViewForInteraction(
                container,
                mediaView,
                binder.getIconView(),
                clickableViews);
    }

    //-----------------------------------------------------
    // Ad Events listeners

    @Override
    public void onMediaDownloaded(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        MediationAdListener listener = getListener();
        if (listener != null) {
            listener.onAdImpression(this);
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
        MediationAdListener listener = getListener();
        if (listener != null) {
            listener.onAdClicked(this);
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        NativeAdRequest callback = loadCallback;
        // The request is cleared before the invalidation check, so an expired ad reports EXPIRED
        // once and any later callbacks do nothing.
        if (callback == null) return;
        loadCallback = null;
        if (nativeAd.isAdInvalidated()) {
            callback.onError(MediationError.EXPIRED);
            return;
        }
        title = nativeAd.getAdHeadline();
        advertiser = nativeAd.getAdvertiserName();
        body = nativeAd.getAdUntrimmedBodyText();
        callToAction = nativeAd.getAdCallToAction();
        NativeAdBase.Image image = nativeAd.getAdCoverImage();
        // Each URI is reset first, so a missing image or URL leaves null rather than a value kept
        // from an earlier load.
        imageUri = null;
        if (image != null) {
            String url = image.getUrl();
            if (url != null) {
                imageUri = Uri.parse(url);
            }
        }
        // The image variable is reused for the icon once the cover image URI has been taken.
        icon = nativeAd.getPreloadedIconViewDrawable();
        image = nativeAd.getAdIcon();
        iconUri = null;
        if (image != null) {
            String url = image.getUrl();
            if (url != null) {
                iconUri = Uri.parse(url);
            }
        }
        mediaAspectRatio = nativeAd.getAspectRatio();
        // Only the VIDEO creative type sets hasVideo; every other type leaves it false.
        hasVideo = nativeAd.getAdCreativeType() == NativeAd.AdCreativeType.VIDEO;
        // Always true because createMediaView can create a media view on demand.
        hasMediaContent = true;

        ((NativeAdLoader2) callback).onContentLoaded(this, null);
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        NativeAdRequest callback = loadCallback;
        if (callback != null) {
            callback.onError(FacebookUtils.toCoreError(adError));
        }
        loadCallback = null;
    }
}
