// Stand-in for the Mintegral SDK (com.mbridge.msdk.out.Campaign): only the members this project calls.
package com.mbridge.msdk.out;

import android.graphics.drawable.Drawable;

import com.mbridge.msdk.MBridgeSDK;

/**
 * The assets of a native ad (a plain sample; it has no images to fetch).
 */
public class Campaign {
    /**
     * The icon and image loaders below never fetch anything: both post loadError through
     * MBridgeSDK.MAIN, unlike the SDK, which downloads the image at the campaign's URL and calls
     * loadSuccess when it can.
     */
    protected String appName;
    protected String appDesc;
    protected String adCall;
    protected String iconUrl;
    protected String imageUrl;
    protected double rating;
    protected int numberRating;

    public String getAppName() {
        return appName;
    }

    public String getAppDesc() {
        return appDesc;
    }

    public String getAdCall() {
        return adCall;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public double getRating() {
        return rating;
    }

    public int getNumberRating() {
        return numberRating;
    }

    public Drawable getIconDrawable() {
        return null;
    }

    public Drawable getBigDrawable() {
        return null;
    }

    public void loadIconUrlAsyncWithBlock(OnImageLoadListener listener) {
        failImage(listener);
    }

    public void loadImageUrlAsyncWithBlock(OnImageLoadListener listener) {
        failImage(listener);
    }

    private static void failImage(final OnImageLoadListener listener) {
        MBridgeSDK.MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.loadError("Image is not available");
            }
        });
    }
}
