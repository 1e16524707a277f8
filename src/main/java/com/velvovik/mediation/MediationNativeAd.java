package com.velvovik.mediation;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;

import com.velvovik.mediation.core.MediationAdBase;

/**
 * Base of the native ads that the network adapters load: the assets and the views of the ad.
 */
public abstract class MediationNativeAd extends MediationAdBase {
    public String title;
    public String body;
    public String callToAction;
    public String advertiser;
    public Double starRating;
    public Uri iconUri;
    public Drawable icon;
    public Uri imageUri;
    public Drawable image;
    public float mediaAspectRatio;

    /**
     * The view of the main media, or null when the network gives none.
     */
    public View createMediaView(Context context) {
        return null;
    }

    /**
     * The ad choices view, or null when the network gives none.
     */
    public View createAdChoicesView(Context context) {
        return null;
    }
}
