// Stand-in for the Vungle (Liftoff Monetize) SDK (com.vungle.ads): only the members this project calls.
package com.vungle.ads;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.vungle.ads.internal.ui.view.MediaView;

import java.util.List;

/**
 * A native ad of one placement. Its assets are a plain sample; once its views are registered it
 * reports the impression, and a click on a registered view (or performCTA) reports the click.
 */
public final class NativeAd extends PlacementAd {
    private List<View> clickViews;

    public NativeAd(Context context, String placementId) {
        super(placementId);
    }

    public String getAdTitle() {
        return "Sample ad";
    }

    public String getAdBodyText() {
        return "Sample ad text";
    }

    public boolean hasCallToAction() {
        return true;
    }

    public String getAdCallToActionText() {
        return "Install";
    }

    public Double getAdStarRating() {
        return null;
    }

    public String getAdSponsoredText() {
        return "";
    }

    /**
     * The icon's address; empty when the ad has none.
     */
    public String getAppIcon() {
        return "";
    }

    public float getMediaAspectRatio() {
        return 0f;
    }

    public boolean hasVideoContent() {
        return false;
    }

    public void registerViewForInteraction(FrameLayout rootView, MediaView mediaView, View iconView,
                                           List<View> clickableViews) {
        clickViews = clickableViews;
        if (clickableViews != null) {
            for (View view : clickableViews) view.setOnClickListener(v -> performCTA());
        }
        BaseAdListener listener = adListener;
        if (listener != null) listener.onAdImpression(this);
    }

    public void unregisterView() {
        List<View> views = clickViews;
        clickViews = null;
        if (views == null) return;
        for (View view : views) view.setOnClickListener(null);
    }

    public void performCTA() {
        BaseAdListener listener = adListener;
        if (listener != null) listener.onAdClicked(this);
    }
}
