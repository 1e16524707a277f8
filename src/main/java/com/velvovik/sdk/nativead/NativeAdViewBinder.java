package com.velvovik.sdk.nativead;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ToxicFamilyGames.FPVDroneOperator.R;
import com.velvovik.internal.services.ImageLoader;
import com.velvovik.mediation.MediationNativeAd;
import com.velvovik.mediation.api.MediationAdListener;

import java.util.ArrayList;

/**
 * The app's views of a native ad: the container, the content inside it (a FrameLayout that holds
 * the app's own layout), and the asset views that the app sets (any may stay null). setNativeAd
 * fills them from the ad and registers them with it.
 */
public class NativeAdViewBinder {
    public final FrameLayout container;
    public final FrameLayout content;
    public TextView headlineView;
    public TextView bodyView;
    public TextView callToActionView;
    public TextView advertiserView;
    public ImageView iconView;
    public TextView storeView;
    public TextView priceView;
    public CASMediaView mediaView;
    public FrameLayout adChoicesView;
    public View starRatingView;

    public NativeAdViewBinder(FrameLayout container, FrameLayout content) {
        this.container = container;
        this.content = content;
    }

    public View getHeadlineView() {
        return headlineView;
    }

    public View getBodyView() {
        return bodyView;
    }

    public View getCallToActionView() {
        return callToActionView;
    }

    public View getAdvertiserView() {
        return advertiserView;
    }

    public View getIconView() {
        return iconView;
    }

    public View getStoreView() {
        return storeView;
    }

    public View getPriceView() {
        return priceView;
    }

    public CASMediaView getMediaView() {
        return mediaView;
    }

    public View getStarRatingView() {
        return starRatingView;
    }

    public ViewGroup getAdChoicesView() {
        return adChoicesView;
    }

    /**
     * The asset views that report a click.
     */
    public ArrayList<View> getClickableViews() {
        ArrayList<View> views = new ArrayList<>();
        View[] all = {headlineView, bodyView, callToActionView, iconView, mediaView};
        for (View view : all) {
            if (view != null) views.add(view);
        }
        return views;
    }

    /**
     * Shows the ad's texts, icon, media and ad choices in the views, then lets the ad register
     * them. Without an ad choices view from the network, the SDK's ad choices icon is shown.
     */
    public void setNativeAd(MediationNativeAd ad, MediationAdListener listener) {
        setText(headlineView, ad.title);
        setText(bodyView, ad.body);
        setText(callToActionView, ad.callToAction);
        setText(advertiserView, ad.advertiser);
        setText(storeView, ad.store);
        setText(priceView, ad.price);
        if (iconView != null) {
            if (ad.icon != null) iconView.setImageDrawable(ad.icon);
            else if (ad.iconUri != null) new ImageLoader(iconView).load(ad.iconUri);
        }
        Context context = container.getContext();
        if (mediaView != null) {
            mediaView.removeAllViews();
            View media = ad.createMediaView(context);
            if (media != null) mediaView.addView(media);
        }
        if (adChoicesView != null) {
            adChoicesView.removeAllViews();
            View choices = ad.createAdChoicesView(context);
            if (choices == null) {
                // 15dp in pixels
                int size = (int) (15 * context.getResources().getDisplayMetrics().density + 0.5F);
                ImageView imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setImageResource(R.drawable.cas_ad_choices);
                imageView.setLayoutParams(new FrameLayout.LayoutParams(size, size));
                choices = imageView;
            }
            adChoicesView.addView(choices);
        }
        ad.registerView(container, content, this, listener);
    }

    private static void setText(TextView view, String text) {
        if (view != null) view.setText(text);
    }
}
