// Stand-in for the Meta Audience Network SDK (com.facebook.ads): only the members this project calls.
package com.facebook.ads;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A native ad. The load answers on the main looper; its assets are a plain text sample built from
 * the placement id, without images. A registered ad reports its impression once when its view is
 * attached to a window, and a click on any of its clickable views.
 */
public class NativeAd extends NativeAdBase {
    private final String placementId;
    private ExtraHints extraHints;
    private NativeAdOptionsViewPosition optionsPosition;
    private NativeAdListener listener;
    private boolean loaded;
    private boolean impressed;
    private boolean destroyed;
    private final ArrayList<View> clickableViews = new ArrayList<>();
    private View.OnAttachStateChangeListener attachListener;
    private View registeredView;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    @Override
    public void setExtraHints(ExtraHints hints) {
        extraHints = hints;
    }

    public void setPreferredAdOptionsViewPosition(NativeAdOptionsViewPosition position) {
        optionsPosition = position;
    }

    public NativeAdLoadConfigBuilder buildLoadAdConfig() {
        return new NativeAdLoadConfigBuilder();
    }

    public void loadAd(NativeLoadAdConfig config) {
        listener = config.listener;
        config.load(this, placementId, () -> destroyed, () -> {
            loaded = true;
            listener.onAdLoaded(this);
        });
    }

    public boolean isAdInvalidated() {
        return destroyed;
    }

    @Override
    public void destroy() {
        unregisterView();
        destroyed = true;
    }

    public String getAdHeadline() {
        return loaded ? "Sample ad " + placementId : null;
    }

    public String getAdvertiserName() {
        return loaded ? "Sample advertiser" : null;
    }

    public String getAdUntrimmedBodyText() {
        return loaded ? "Sample description of " + placementId : null;
    }

    public String getAdCallToAction() {
        return loaded ? "Install" : null;
    }

    public Image getAdCoverImage() {
        return null;
    }

    public Image getAdIcon() {
        return null;
    }

    public Drawable getPreloadedIconViewDrawable() {
        return null;
    }

    public float getAspectRatio() {
        return 0f;
    }

    public AdCreativeType getAdCreativeType() {
        return AdCreativeType.IMAGE;
    }

    /**
     * Clicks on the clickable views report the ad's click; the impression comes when the view is
     * attached to a window.
     */
    public void registerViewForInteraction(View view, MediaView mediaView, View iconView, List<View> clickViews) {
        unregisterView();
        if (!loaded || destroyed) return;
        registeredView = view;
        for (View clickView : clickViews) {
            clickView.setOnClickListener(v -> listener.onAdClicked(this));
            clickableViews.add(clickView);
        }
        if (view.isAttachedToWindow()) {
            AudienceNetworkAds.post(this::reportImpression);
        } else {
            attachListener = new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    reportImpression();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            };
            view.addOnAttachStateChangeListener(attachListener);
        }
    }

    public void unregisterView() {
        for (View clickView : clickableViews) clickView.setOnClickListener(null);
        clickableViews.clear();
        if (registeredView != null && attachListener != null) {
            registeredView.removeOnAttachStateChangeListener(attachListener);
        }
        attachListener = null;
        registeredView = null;
    }

    private void reportImpression() {
        if (impressed || destroyed) return;
        impressed = true;
        listener.onLoggingImpression(this);
    }

    public enum AdCreativeType {
        IMAGE,
        VIDEO
    }
}
