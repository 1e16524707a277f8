/*
 * Exposes a loaded Moloco native ad as mediation native content. The constructor copies the ad's
 * text, rating and image assets into the base fields and registers itself as the ad's interaction
 * listener. Clicks on the binder's clickable views go to handleGeneralAdClick. Moloco's
 * handled-click and handled-impression callbacks are what report clicks and impressions to the
 * listener. A media view from the assets is preferred over the base one.
 */
package com.velvovik.adapters.moloco;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.velvovik.internal.content.ViewabilityTracker;
import com.velvovik.mediation.MediationNativeAd;
import com.velvovik.mediation.api.MediationAdListener;
import com.velvovik.sdk.nativead.NativeAdViewBinder;
import com.moloco.sdk.publisher.NativeAd;

public final class MolocoNativeAd extends MediationNativeAd implements NativeAd.InteractionListener {

    public final NativeAd nativeAd;
    public View mediaView;

    public MolocoNativeAd(NativeAd nativeAd, NativeAd.Assets assets) {
        super();
        this.nativeAd = nativeAd;
        mediaView = assets.getMediaView();

        nativeAd.setInteractionListener(this);
        title = assets.getTitle();
        body = assets.getDescription();
        advertiser = assets.getSponsorText();
        callToAction = assets.getCallToActionText();
        Float rating = assets.getRating();
        if (rating != null) {
            // The rating is optional, and without it starRating keeps its base value. For example,
            // a Float 4.5f becomes the double 4.5.
            starRating = (double) rating;
        }
        iconUri = assets.getIconUri();
        imageUri = assets.getMainImageUri();
        // Video content is always reported as absent. hasMediaContent depends only on whether the
        // assets supplied a media view.
        hasVideo = Boolean.FALSE;
        hasMediaContent = mediaView != null;
    }

    @Override
    public final void trackImpression(View view) {
        // Only asks Moloco to handle the impression. The listener hears of it in
        // onImpressionHandled.
        nativeAd.handleImpression();
    }

    @Override
    public final void destroy() {
        super.destroy();
        // The media view reference is dropped before the Moloco ad is destroyed, so createMediaView
        // falls back to the base view.
        mediaView = null;
        nativeAd.destroy();
    }

    @Override
    public final View createMediaView(Context context) {
        View view = mediaView;
        if (view != null) {
            return view;
        }
        return super.createMediaView(context);
    }

    @Override
    public final void registerView(FrameLayout layout, ViewGroup group, NativeAdViewBinder binder,
            MediationAdListener listener) {
        for (View view : binder.getClickableViews()) {
            view.setOnClickListener(this);
        }

        // The tracker is created on the first registerView only. Later calls rebind click
        // listeners and keep the existing tracker.
        if (viewabilityTracker != null) {
            return;
        }
        viewabilityTracker = new ViewabilityTracker(layout, this);
    }

    @Override
    public final void onClick(View view) {
        // The click is not reported here. onGeneralClickHandled reports it once Moloco has handled
        // it.
        nativeAd.handleGeneralAdClick();
    }

    @Override
    public final void onGeneralClickHandled() {
        MediationAdListener listener = getListener();
        if (listener != null) {
            listener.onAdClicked(this);
        }
    }

    @Override
    public final void onImpressionHandled() {
        MediationAdListener listener = getListener();
        if (listener != null) {
            listener.onAdImpression(this);
        }
    }
}
