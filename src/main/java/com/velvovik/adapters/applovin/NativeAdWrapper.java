/*
 * Presents a MAX native ad as a MediationNativeAd. The constructor copies text, rating, aspect
 * ratio and images from the MaxNativeAd, and the MaxAd kept in maxAd supplies the media and
 * options views later. registerView binds the caller's content views by id into a
 * MaxNativeAdViewBinder, adds a NativeAdLayout built from it to the root container and asks
 * adapter.loader to render the ad. unregisterView reverses this and puts the content container
 * back in the root. An optional wrappedAd is registered, unregistered and checked for expiry
 * together with this wrapper.
 */
package com.velvovik.adapters.applovin;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.nativeAds.MaxNativeAd;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.velvovik.adapters.applovin.core.NativeAdAdapter;
import com.velvovik.internal.content.nativead.NativeAdHelper;
import com.velvovik.internal.services.Logger;
import com.velvovik.mediation.MediationNativeAd;
import com.velvovik.mediation.api.MediationAdListener;
import com.velvovik.mediation.core.MediationAdBase;
import com.velvovik.sdk.nativead.NativeAdViewBinder;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.w;

import java.lang.ref.WeakReference;

import kotlin.math.MathKt;
import unnamed.MediationError;

public final class NativeAdWrapper extends MediationNativeAd {

    /**
     * A second ad registered on the same NativeAdLayout after a successful render; if it expires,
     * this wrapper counts as expired too.
     */
    public MediationNativeAd wrappedAd;
    public final NativeAdapter adapter;
    /**
     * Cleared by destroy. View creation, expiry checks and registration read it and treat null as
     * having no ad.
     */
    public MaxAd maxAd;

    public NativeAdWrapper(
            @NonNull MaxNativeAd nativeAd,
            @Nullable MaxAd maxAd,
            @NonNull NativeAdapter adapter
    ) {
        this.adapter = adapter;
        this.maxAd = maxAd;
        // Values are read once at construction. adChoicesPlacement and adLabel are fixed rather
        // than taken from MAX.
        title = nativeAd.getTitle();
        body = nativeAd.getBody();
        advertiser = nativeAd.getAdvertiser();
        callToAction = nativeAd.getCallToAction();
        starRating = nativeAd.getStarRating();
        adLabel = "Ad";
        mediaAspectRatio = nativeAd.getMediaContentAspectRatio();
        adChoicesPlacement = 0;
        // These flags record whether MAX had built a media view or an options view when the
        // wrapper was created.
        hasMediaContent = nativeAd.getMediaView() != null;
        hasAdChoices = nativeAd.getOptionsView() != null;
        // Icon and main-image fields stay unset when MAX supplies no image.
        MaxNativeAd.MaxNativeAdImage iconImage = nativeAd.getIcon();
        if (iconImage != null) {
            icon = iconImage.getDrawable();
            iconUri = iconImage.getUri();
        }
        MaxNativeAd.MaxNativeAdImage mainImage = nativeAd.getMainImage();
        if (mainImage != null) {
            image = mainImage.getDrawable();
            imageUri = mainImage.getUri();
        }
    }

    /**
     * Gives a view with no id a generated one, so MaxNativeAdViewBinder can find it by id. A null
     * view yields View.NO_ID (-1).
     */
    public static int ensureViewId(View view) {
        if (view != null) {
            if (view.getId() == View.NO_ID) {
                view.setId(View.generateViewId());
            }
            return view.getId();
        }
        return View.NO_ID;
    }

    /**
     * maxAd is cleared before it is handed to the loader, so a repeated destroy does not pass the
     * same ad to the loader twice.
     */
    @Override
    public final void destroy() {
        super.destroy();
        MaxAd ad = maxAd;
        if (ad != null) {
            maxAd = null;
            adapter.loader.destroy(ad);
        }
    }

    /**
     * Moves the MAX options view into a new FrameLayout 15 dp square; for example, density 2.75
     * gives 41.25, rounded to 41 px. Returns null when there is no ad, native ad or options view.
     */
    @Override
    public final View createAdChoicesView(Context context) {
        MaxAd ad = maxAd;
        if (ad != null) {
            MaxNativeAd nativeAd = ad.getNativeAd();
            if (nativeAd != null) {
                View optionsView = nativeAd.getOptionsView();
                if (optionsView != null) {
                    // The view is detached from its old parent first, because a view can have only
                    // one parent and addView would throw; errors during removal are ignored.
                    try {
                        ViewParent parent = optionsView.getParent();
                        ViewGroup group = parent instanceof ViewGroup ? (ViewGroup) parent : null;
                        if (group != null) {
                            group.removeView(optionsView);
                        }
                    } catch (Throwable ignored) {
                    }
                    FrameLayout optionsLayout = new FrameLayout(context);
                    optionsLayout.addView(optionsView);
                    float boxSize = 15.0f * context.getResources().getDisplayMetrics().density;
                    int boxSizePx = MathKt.roundToInt(boxSize);
                    optionsLayout.setLayoutParams(new FrameLayout.LayoutParams(boxSizePx, boxSizePx));
                    return optionsLayout;
                }
            }
        }
        return null;
    }


    /**
     * Returns false only when the expired flag is unset, the MAX native ad exists and is not
     * expired, and any wrappedAd is not expired. A missing maxAd or native ad counts as expired.
     */
    @Override
    public final boolean isExpired() {
        if (!this.expired) {
            MaxAd maxAd = this.maxAd;
            MaxNativeAd maxNativeAd = maxAd != null ? maxAd.getNativeAd() : null;
            if (maxNativeAd == null) {
                MediationAdListener adCallback = this.getListener();
                if (adCallback != null) {
                    String message = this.maxAd == null ? "AL Ad Info not found" : "AL Native Ad not found";
                    // The missing-ad message is logged only with a listener and when
                    // w.isLoggable(adCallback, Log.DEBUG) holds. Either way the result is true.
                    if (w.isLoggable(adCallback, Log.DEBUG)) {
                        Logger.log(Log.DEBUG, adCallback, this.getLogTag() + ": " + message);
                        return true;
                    }
                }
            } else {
                if (!maxNativeAd.isExpired()) {
                    MediationAdBase wrapped = this.wrappedAd;
                    if (wrapped == null || !wrapped.isExpired()) return false;
                    MediationAdListener adCallback = this.getListener();
                    if (adCallback != null && w.isLoggable(adCallback, Log.DEBUG)) {
                        Logger.log(Log.DEBUG, adCallback, this.getLogTag().concat(": Content in Wrapper is Expired"));
                    }
                    return true;
                }
                return true;
            }
            return true;
        }
        return true;
    }

    /**
     * Prefers the MAX media view as is, and falls back to the base implementation when there is no
     * ad, native ad or media view.
     */
    @Override
    public final View createMediaView(Context context) {
        MaxAd ad = maxAd;
        if (ad != null) {
            MaxNativeAd nativeAd = ad.getNativeAd();
            if (nativeAd != null) {
                View mediaView = nativeAd.getMediaView();
                if (mediaView != null) {
                    return mediaView;
                }
            }
        }
        return super.createMediaView(context);
    }

    /**
     * Expects the NativeAdLayout from registerView as the root's first child. If that child is
     * something else, only the base unregister runs and the content container stays where it is.
     */
    @Override
    public final void unregisterView(
            @NonNull FrameLayout rootContainer,
            @NonNull ViewGroup contentContainer,
            @NonNull NativeAdViewBinder binder
    ) {
        contentContainer.getClass();
        super.unregisterView(rootContainer, contentContainer, binder);

        View mediaContent = rootContainer.getChildAt(0);
        NativeAdLayout adView = mediaContent instanceof NativeAdLayout ? (NativeAdLayout) mediaContent : null;
        if (adView == null) return;

        MediationNativeAd wrapped = this.wrappedAd;
        if (wrapped != null) {
            // A failure in the wrapped ad is logged, and the layout is still removed afterwards.
            try {
                wrapped.unregisterView(adView, contentContainer, binder);
            } catch (Throwable e) {
                Log.e("CAS.AI", "onDetachFromView failed", e);
            }
        }
        rootContainer.removeView(adView);

        // The content container is detached from its current parent before addView, which would
        // throw if it still had one.
        ViewParent parent = contentContainer.getParent();
        ViewGroup parentGroup = parent instanceof ViewGroup ? (ViewGroup) parent : null;
        if (parentGroup != null) {
            parentGroup.removeView(contentContainer);
        }
        rootContainer.addView(contentContainer);
    }

    /**
     * Without a MAX native ad, the listener gets NOT_READY and nothing is attached to the root.
     */
    @Override
    public final void registerView(
            @NonNull FrameLayout rootContainer,
            @NonNull ViewGroup contentContainer,
            @NonNull NativeAdViewBinder binder,
            @NonNull MediationAdListener listener
    ) {
        contentContainer.getClass();
        MaxAd ad = this.maxAd;
        MaxNativeAd nativeAd = ad != null ?
                ad.getNativeAd() : null;
        if (nativeAd == null) {
            listener.onAdFailedToShow(MediationError.NOT_READY, this);
            return;
        }

        // The content container leaves the root before the NativeAdLayout is added; unregisterView
        // puts it back.
        rootContainer.removeView(contentContainer);
        MaxNativeAdViewBinder.Builder viewBinder = new MaxNativeAdViewBinder
                .Builder(contentContainer)
                .setTitleTextViewId(ensureViewId(binder.getHeadlineView()))
                .setBodyTextViewId(ensureViewId(binder.getBodyView()))
                .setCallToActionButtonId(ensureViewId(binder.getCallToActionView()))
                .setAdvertiserTextViewId(ensureViewId(binder.getAdvertiserView()))
                .setIconImageViewId(ensureViewId(binder.getIconView()))
                .setMediaContentViewGroupId(ensureViewId(binder.getMediaView()));
        // The options slot binds the first child of the ad-choices container, not the container
        // itself. With no container or an empty one, the slot gets NO_ID.
        ViewGroup adChoicesView = binder.getAdChoicesView();
        viewBinder = viewBinder.setOptionsContentViewGroupId(ensureViewId(adChoicesView != null ?
                adChoicesView.getChildAt(0) : null));

        NativeAdLayout nativeView = new NativeAdLayout(viewBinder.build(), rootContainer.getContext());
        rootContainer.addView(nativeView);
        // The wrapped ad is registered only after the loader reports a successful render. Its
        // NativeAdAdapter, when present, first gets a weak reference to the current listener.
        if (adapter.loader.render(nativeView, ad)) {
            MediationNativeAd wrapped = this.wrappedAd;
            if (wrapped != null) {
                MediationAdListener wrappedListener = wrapped.getListener();
                NativeAdAdapter nativeAdAdapter = wrappedListener instanceof NativeAdAdapter ?
                        (NativeAdAdapter) wrappedListener : null;

                if (nativeAdAdapter != null) {
                    nativeAdAdapter.listenerReference = new WeakReference<>(listener);
                }
                wrapped.registerView(nativeView, contentContainer, binder, listener);
            }
        } else {
            // On a failed render, the error goes to NativeAdHelper and the NativeAdLayout stays
            // added to the root.
            NativeAdHelper.error("Internal AppLovinSdk native ad render exception");
        }
    }

}
