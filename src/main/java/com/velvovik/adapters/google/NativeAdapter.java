/*
 * Adapts a loaded Google NativeAd to the mediation native ad API. When a bridge is attached and
 * its core ad is itself a MediationNativeAd, getDelegate returns that ad. AdChoices creation is
 * then handed to it instead, and registration and unregistration are passed to it as well.
 * createMediaView builds and caches the media view in contentView, and registerView binds it
 * inside the NativeAdView it wraps around the caller's content. unregisterView undoes that
 * wrapping, and destroy releases the Google ad and the bridge.
 */
package com.velvovik.adapters.google;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.velvovik.adapters.google.wrapper.MediationBridge;
import com.velvovik.internal.services.Logger;
import com.velvovik.mediation.MediationNativeAd;
import com.velvovik.mediation.api.MediationAdListener;
import com.velvovik.mediation.core.MediationAd;
import com.velvovik.sdk.nativead.CASMediaView;
import com.velvovik.sdk.nativead.NativeAdViewBinder;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.nativead.AdChoicesView;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.w;

import java.lang.ref.WeakReference;

import kotlin.math.MathKt;
import unnamed.MediationError;

public final class NativeAdapter extends MediationNativeAd {

    public NativeAd nativeAd;
    public MediationBridge wrapper;
    public View contentView;

    @Override
    public final void destroy() {
        super.destroy();
        NativeAd localNativeAd = nativeAd;
        if (localNativeAd != null) {
            localNativeAd.destroy();
        }
        // With nativeAd cleared, isExpired returns true and registerView reports NOT_READY from
        // then on.
        nativeAd = null;
        MediationBridge localWrapper = wrapper;
        if (localWrapper != null) {
            localWrapper.destroyAd();
        }
        wrapper = null;
    }

    @Override
    public final View createAdChoicesView(Context context) {
        MediationNativeAd delegate = getDelegate();
        if (delegate != null) {
            return delegate.createAdChoicesView(context);
        }
        AdChoicesView adChoices = new AdChoicesView(context);
        // The view is a square of 20 dp turned into pixels. For example, at density 3.0 it is 60
        // by 60 px.
        int adChoicesSize = MathKt.roundToInt(context.getResources().getDisplayMetrics().density * 20f);
        adChoices.setLayoutParams(new FrameLayout.LayoutParams(adChoicesSize, adChoicesSize));
        return adChoices;
    }

    @Override
    public final boolean isExpired() {
        // A destroyed or empty adapter always counts as expired. An expired bridge core ad also
        // makes it expired, and the log line depends only on the check in w.isLoggable.
        if (expired || nativeAd == null) return true;
        else {
            MediationBridge localWrapper = wrapper;
            if (localWrapper != null) {
                MediationAd coreAd = localWrapper.coreAd;
                if (coreAd != null && coreAd.isExpired()) {
                    MediationAdListener listener = getListener();
                    if (listener != null && w.isLoggable(listener, Log.DEBUG)) {
                        Logger.log(Log.DEBUG, listener, (getLogTag() + ": " + "Content in Wrapper is Expired"));
                        return true;
                    }

                    return true;
                }
            }
            // With no bridge, or a core ad that is null or not expired, an adapter that still
            // holds its Google ad is not expired.
            return false;
        }
    }

    @Override
    public final View createMediaView(Context context) {
        // The media view is built once and cached in contentView, which registerView later reads as
        // this.contentView.
        if (contentView == null) {
            NativeAd localNativeAd = nativeAd;
            MediaContent mediaContent = localNativeAd != null ? localNativeAd.getMediaContent() : null;
            if (mediaContent != null) {
                MediaView adMedia = new MediaView(context);
                contentView = adMedia;
                adMedia.setMediaContent(mediaContent);
            } else {
                // Without media content, the base class's view is cached instead. registerView
                // binds it only if it is a MediaView or an ImageView.
                contentView = super.createMediaView(context);
            }
        }
        return (contentView);
    }

    @Override
    public final void unregisterView(FrameLayout container, ViewGroup content, NativeAdViewBinder binder) {
        super.unregisterView(container, content, binder);
        NativeAdView adView = null;
        // Only a NativeAdView at index 0 of the container is unwrapped. Any other layout is left
        // as it is after the base unregister.
        View child = container.getChildAt(0);
        if (child instanceof NativeAdView) {
            adView = (NativeAdView) child;
        }

        if (adView == null) return;
        // Errors from the delegate's unregister are swallowed so the content is still moved back
        // into the container.
        try {
            MediationNativeAd delegate = getDelegate();
            if (delegate != null) {
                delegate.unregisterView(adView, content, binder);
            }
        } catch (Throwable ignore) {
        }

        container.removeView(adView);

        // content is detached from its current parent, normally the removed wrapper, before being
        // added back, because an Android view can have only one parent.
        ViewParent parent = content.getParent();
        ViewGroup parentGroup = (parent instanceof ViewGroup) ? (ViewGroup) parent : null;
        if (parentGroup != null) {
            parentGroup.removeView(content);
        }
        container.addView(content);
    }

    @Override
    public final void registerView(FrameLayout container, ViewGroup content, NativeAdViewBinder binder, MediationAdListener listener) {
        NativeAd ad = nativeAd;
        if (ad == null) {
            // With no Google ad, the listener gets NOT_READY and the container is left untouched.
            listener.onAdFailedToShow(MediationError.NOT_READY, this);
            return;
        }
        // Create and Prepare new AdView
        container.removeView(content);
        // content moves from the container into a new NativeAdView, which takes its place there.
        // unregisterView looks for this wrapper only at the container's first child.
        NativeAdView adView = new NativeAdView(container.getContext());
        adView.addView(content);
        container.addView(adView);

        // Assign Views
        if (binder.getHeadlineView() != null) {
            adView.setHeadlineView(binder.getHeadlineView());
        }
        if (binder.getBodyView() != null) {
            adView.setBodyView(binder.getBodyView());
        }
        if (binder.getCallToActionView() != null) {
            adView.setCallToActionView(binder.getCallToActionView());
        }
        if (binder.getIconView() != null) {
            adView.setIconView(binder.getIconView());
        }
        if (binder.getAdvertiserView() != null) {
            adView.setAdvertiserView(binder.getAdvertiserView());
        }
        if (binder.getStoreView() != null) {
            adView.setStoreView(binder.getStoreView());
        }
        if (binder.getPriceView() != null) {
            adView.setPriceView(binder.getPriceView());
        }
        if (binder.getStarRatingView() != null) {
            adView.setStarRatingView(binder.getStarRatingView());
        }
        ViewGroup adChoicesContainer = binder.getAdChoicesView();
        // Only an AdChoicesView at index 0 of the binder's AdChoices container is registered, such
        // as the one createAdChoicesView builds when there is no delegate.
        View adChoices = adChoicesContainer != null ? adChoicesContainer.getChildAt(0) : null;
        if (adChoices instanceof AdChoicesView) {
            adView.setAdChoicesView((AdChoicesView) adChoices);
        }
        CASMediaView casMediaView = binder.getMediaView();
        if (casMediaView != null) {
            // This is the cached media view from createMediaView, not the content parameter.
            View localMediaView = this.contentView;
            if (localMediaView != null) {
                if (localMediaView instanceof MediaView) {
                    MediaView adMedia = (MediaView) localMediaView;
                    adView.setMediaView(adMedia);
                    // A CENTER_INSIDE scale type leaves the Google MediaView at its own default.
                    // Any other type is copied from the CAS view.
                    if (casMediaView.getImageScaleType() != ImageView.ScaleType.CENTER_INSIDE) {
                        adMedia.setImageScaleType(casMediaView.getImageScaleType());
                    }
                } else if (localMediaView instanceof ImageView) {
                    adView.setImageView(localMediaView);
                }
            }
        }
        // The delegate is registered on the same NativeAdView as the Google ad. setNativeAd binds
        // the Google ad last, whether or not a bridge exists.
        MediationBridge localWrapper = wrapper;
        if (localWrapper != null) {
            // The bridge holds the listener only weakly, so a bound view does not keep it alive.
            localWrapper.listenerRef = new WeakReference<>(listener);
            MediationNativeAd delegate = getDelegate();
            if (delegate != null) {
                delegate.registerView(adView, content, binder, listener);
            }
        }

        adView.setNativeAd(ad);
    }

    /**
     * Returns null when there is no bridge or its core ad is not a MediationNativeAd, and callers
     * then fall back to the Google ad alone.
     */
    public final MediationNativeAd getDelegate() {
        MediationBridge localWrapper = wrapper;
        MediationAd coreAd = localWrapper != null ? localWrapper.coreAd : null;
        if (coreAd instanceof MediationNativeAd) {
            return (MediationNativeAd) coreAd;
        }
        return null;
    }
}
