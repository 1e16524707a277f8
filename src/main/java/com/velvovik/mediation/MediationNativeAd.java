package com.velvovik.mediation;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.velvovik.internal.content.ViewabilityTracker;
import com.velvovik.internal.services.ImageLoader;
import com.velvovik.mediation.api.MediationAdListener;
import com.velvovik.mediation.core.MediationAdBase;
import com.velvovik.sdk.nativead.NativeAdViewBinder;

/**
 * Base of the native ads that the network adapters load: the assets and the views of the ad. By
 * default a click on a registered view is the ad's click, and the impression is counted when the
 * ViewabilityTracker sees the ad on screen.
 */
public abstract class MediationNativeAd extends MediationAdBase implements View.OnClickListener {
    public String title;
    public String body;
    public String callToAction;
    public String advertiser;
    public Double starRating;
    public String price;
    public String store;
    public Uri iconUri;
    public Drawable icon;
    public Uri imageUri;
    public Drawable image;
    public float mediaAspectRatio;
    public boolean hasVideo;
    public boolean hasMediaContent;
    /**
     * Kind of the main media as the network tells it (0 when it gives none).
     */
    public int mediaType;
    /**
     * The network gives its own ad choices view.
     */
    public boolean hasAdChoices;
    public int adChoicesPlacement;
    public String adLabel;
    /**
     * A further line of text of the ad, or null.
     */
    public String extraText;
    /**
     * Number of user ratings behind starRating (0 when unknown).
     */
    public int reviewCount;
    /**
     * Request info that came with the ad (the request's adInfo), or null.
     */
    public Object requestInfo;
    /**
     * How the ad was loaded: 1 by a bid, 2 directly (0 when not told).
     */
    public int loadType;

    public void setReviewCount(int count) {
        reviewCount = count;
    }

    /**
     * The view of the main media: by default the main image (the drawable, or the image loaded
     * from imageUri), or null when the ad has none.
     */
    public View createMediaView(Context context) {
        if (image == null && imageUri == null) return null;
        ImageView view = new ImageView(context);
        view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        if (image != null) view.setImageDrawable(image);
        else new ImageLoader(view).load(imageUri);
        return view;
    }

    /**
     * The ad choices view, or null when the network gives none.
     */
    public View createAdChoicesView(Context context) {
        return null;
    }

    /**
     * Binds the ad to the app's views: the clickable views report clicks, and one tracker watches
     * the container for the impression.
     */
    public void registerView(FrameLayout container, ViewGroup content, NativeAdViewBinder binder,
                             MediationAdListener listener) {
        for (View view : binder.getClickableViews()) {
            view.setOnClickListener(this);
        }
        if (viewabilityTracker == null) viewabilityTracker = new ViewabilityTracker(container, this);
    }

    /**
     * Unbinds the ad from the app's views: the clickable views no longer report its clicks.
     */
    public void unregisterView(FrameLayout container, ViewGroup content, NativeAdViewBinder binder) {
        for (View view : binder.getClickableViews()) {
            view.setOnClickListener(null);
        }
    }

    @Override
    public void onClick(View view) {
        MediationAdListener listener = getListener();
        if (listener != null) listener.onAdClicked(this);
    }
}
