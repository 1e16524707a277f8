/*
 * Holds one loaded Bigo native ad and binds it to the host app's views. createMediaView and
 * createAdChoicesView build the SDK views that the layout places. registerView then tags the bound
 * text views and passes the frame, media view, icon, options view and clickable views to the SDK.
 * Impression, click and error events go to the listener from getListener(), while open and close
 * events are ignored.
 */
package com.velvovik.adapters.bigo;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.velvovik.mediation.MediationNativeAd;
import com.velvovik.sdk.nativead.NativeAdViewBinder;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.t1;

import sg.bigo.ads.api.AdError;
import sg.bigo.ads.api.AdInteractionListener;
import sg.bigo.ads.api.AdOptionsView;
import sg.bigo.ads.api.MediaView;
import sg.bigo.ads.api.NativeAd;

import kotlin.math.MathKt;
import kotlin.jvm.internal.Intrinsics;

public final class BigoNativeAd extends MediationNativeAd implements AdInteractionListener {

    public NativeAd nativeAd;
    public MediaView mediaView;

    @Override
    public boolean isExpired() {
        return expired || nativeAd == null || nativeAd.isExpired();
    }

    @Override
    public View createMediaView(Context context) {
        // One media view is reused, so registerView passes the same instance that the layout
        // holds.
        MediaView mediaView = this.mediaView;
        if (mediaView != null) return mediaView;

        mediaView = new MediaView(context);
        this.mediaView = mediaView;
        return mediaView;
    }

    @Override
    public View createAdChoicesView(Context context) {
        AdOptionsView adOptionsView = new AdOptionsView(context);
        float density = context.getResources().getDisplayMetrics().density;
        // The options view is a square 20 density-independent pixels wide. For example, density
        // 2.0 gives 40 pixels per side.
        int minSize = MathKt.roundToInt(20.0f * density);
        adOptionsView.setLayoutParams(new FrameLayout.LayoutParams(minSize, minSize));

        return adOptionsView;
    }

    @Override
    public void registerView(FrameLayout frameLayout, ViewGroup viewGroup, NativeAdViewBinder binder, com.velvovik.mediation.api.MediationAdListener listener) {
        NativeAd ad = nativeAd;
        if (ad == null) {
            // throwJavaNpe throws a NullPointerException, so the return after it is never reached.
            Intrinsics.throwJavaNpe();
            return;
        }

        // An expired ad is not registered, and the listener is told through onAdExpired() instead.
        if (ad.isExpired()) {
            listener.onAdExpired(this);
            return;
        }

        // Each bound text view gets a fixed Integer tag, and any view the binder lacks is skipped.
        View titleTextView = binder.getHeadlineView();
        if (titleTextView != null) {
            titleTextView.setTag(Integer.valueOf(2));
        }

        View bodyTextView = binder.getBodyView();
        if (bodyTextView != null) {
            bodyTextView.setTag(Integer.valueOf(6));
        }

        View ctaTextView = binder.getCallToActionView();
        if (ctaTextView != null) {
            ctaTextView.setTag(Integer.valueOf(7));
        }

        View advertiserTextView = binder.getAdvertiserView();
        if (advertiserTextView != null) {
            String warning = ad.getWarning();
            // The advertiser view gets tag 3 when the warning is null or empty and 8 otherwise.
            // This follows the loader, which shows a non-empty warning in place of the advertiser.
            advertiserTextView.setTag(Integer.valueOf(warning == null || warning.length() == 0 ? 3 : 8));
        }

        AdOptionsView adOptionsView = null;
        ViewGroup adChoicesContainer = binder.getAdChoicesView();
        if (adChoicesContainer != null) {
            // Only the first child of the container is checked. If it is not an AdOptionsView,
            // null is passed to the SDK.
            View view = adChoicesContainer.getChildAt(0);
            if (view instanceof AdOptionsView) {
                adOptionsView = (AdOptionsView) view;
            }
        }

        // mediaView is null here unless createMediaView() was called earlier.
        ad.registerViewForInteraction(frameLayout, mediaView, binder.getIconView(),
                adOptionsView, binder.getClickableViews());
    }

    @Override
    public void onAdError(AdError adError) {
        com.velvovik.mediation.api.MediationAdListener callback = getListener();
        if (callback != null) callback.onAdFailedToShow(t1.bigoError(adError), this);
    }

    @Override
    public void onAdImpression() {
        com.velvovik.mediation.api.MediationAdListener callback = getListener();
        if (callback != null) callback.onAdImpression(this);
    }

    @Override
    public void onAdClicked() {
        com.velvovik.mediation.api.MediationAdListener callback = getListener();
        if (callback != null) callback.onAdClicked(this);
    }

    @Override
    public void onAdClosed() {

    }

    @Override
    public void onAdOpened() {

    }

    @Override
    public final void destroy() {
        super.destroy();

        NativeAd ad = nativeAd;
        if (ad != null) ad.destroy();
        // Clearing the field makes isExpired report true and keeps a repeated destroy from freeing
        // the SDK ad twice.
        nativeAd = null;
    }
}
