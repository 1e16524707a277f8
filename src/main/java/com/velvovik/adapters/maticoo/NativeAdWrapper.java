/*
 * Adapts a network native ad to the mediation native ad model in one of three modes fixed by the
 * constructor: a Maticoo ad, a Vungle ad, or self-contained content with no network ad.
 * Constructors copy the ad's text, icon and media data into base fields. createMediaView creates
 * and caches one media view in view, and registerView binds it to the network ad or, in the
 * no-network mode, wires click listeners and a viewability tracker. Vungle callbacks go to the
 * mediation listener, and clicks are routed by mode.
 */
package com.velvovik.adapters.maticoo;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ToxicFamilyGames.FPVDroneOperator.R;
import com.moloco.sdk.internal.publisher.k0;
import com.vungle.ads.BaseAd;
import com.vungle.ads.BaseAdListener;
import com.vungle.ads.NativeAd;
import com.vungle.ads.VungleError;
import com.zmaticoo.sdk.ads.nativead.AdChoicesView;
import com.zmaticoo.sdk.ads.nativead.MediaView;

import java.util.ArrayList;
import java.util.Iterator;

import unnamed.ThemedResources;

public class NativeAdWrapper extends com.velvovik.mediation.MediationNativeAd implements BaseAdListener {

    // 0 = Maticoo ad, 1 = Vungle ad, 2 = content without a network ad
    public final int mode;
    /**
     * Cached media view, null until createMediaView or, in mode 1, registerView creates it; its
     * class depends on mode.
     */
    public View view;
    /**
     * Holds the Maticoo NativeAd in mode 0, the Vungle NativeAd in mode 1 and a String in mode 2;
     * each method casts it by mode, so its type must match the mode.
     */
    public Object nativeAd;

    @Override
    public void trackImpression(View view) {
        // Mode 2 has no network ad, so it calls the listener's onAdImpression here itself instead of running
        // the base behaviour.
        switch (mode) {
            case 2:
                com.velvovik.mediation.api.MediationAdListener apiListener = getListener();
                if (apiListener != null) {
                    apiListener.onAdImpression(this);
                }
                break;
            default:
                super.trackImpression(view);
                break;
        }

    }

    @Override
    public View createAdChoicesView(Context context) {
        // Mode 0 builds a Maticoo AdChoicesView bound to the ad, mode 2 builds a local icon, and
        // mode 1 uses the base implementation.
        switch (mode) {
            case 0: {
                AdChoicesView adChoicesView = new AdChoicesView(context);
                adChoicesView.setNativeAd((com.zmaticoo.sdk.ads.nativead.NativeAd) nativeAd);
                return adChoicesView;
            }
            case 2: {
                Resources resources = context.getResources();
                Resources.Theme theme = context.getTheme();
                Drawable drawable = ThemedResources.getDrawable(resources, R.drawable.cas_ad_choices, theme);
                ImageView imageView;
                // A missing drawable yields no view, so callers of createAdChoicesView must accept null.
                if (drawable == null) {
                    imageView = null;
                } else {
                    // Adding 0.5 before the int cast rounds to the nearest pixel: at density 2.75,
                    // 15 * 2.75 + 0.5 = 41.75, which gives 41.
                    DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
                    // 15dp in pixels
                    int size = (int) (15 * displayMetrics.density + 0.5F);
                    imageView = new ImageView(context);
                    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    imageView.setImageDrawable(drawable);
                    // Each new icon gets this tag and an AdChoicesClickListener, and its
                    // FrameLayout params make it a square of size pixels.
                    imageView.setTag("ad_choices");
                    imageView.setOnClickListener(new com.velvovik.internal.content.nativead.AdChoicesClickListener());
                    imageView.setLayoutParams(new FrameLayout.LayoutParams(size, size));
                }
                return imageView;
            }
            default:
                return super.createAdChoicesView(context);
        }

    }

    @Override
    public final View createMediaView(Context context) {
        // Each mode returns the view cached on the first call, so repeated calls give the same
        // instance instead of creating a second one.
        switch (mode) {
            case 0: {
                MediaView mediaView = (MediaView) view;
                if (mediaView == null) {
                    mediaView = new MediaView(context);
                    view = mediaView;
                }
                return mediaView;
            }
            case 1: {
                com.vungle.ads.internal.ui.view.MediaView mediaView = (com.vungle.ads.internal.ui.view.MediaView) view;
                if (mediaView == null) {
                    mediaView = new com.vungle.ads.internal.ui.view.MediaView(context, null, 0);
                    // mediaAspectRatio is read from the Vungle ad only when the view is first created.
                    mediaAspectRatio = ((NativeAd) nativeAd).getMediaAspectRatio();
                    view = mediaView;
                }
                return mediaView;
            }
            default: {
                // In this mode view is either null or the ImageView taken from super.createMediaView.
                ImageView imageView = (ImageView) view;
                if (imageView == null) {
                    imageView = (ImageView) super.createMediaView(context);
                    view = imageView;
                }
                return imageView;
            }
        }
    }

    @Override
    public void destroy() {
        // Only mode 0 releases the SDK ad here, after the base destroy; modes 1 and 2 run the base
        // destroy alone.
        switch (mode) {
            case 0:
                super.destroy();
                ((com.zmaticoo.sdk.ads.nativead.NativeAd) (nativeAd)).destroy();
                break;
            default:
                super.destroy();
                break;
        }
    }

    @Override
    public void unregisterView(FrameLayout container, ViewGroup mediaLayout, com.velvovik.sdk.nativead.NativeAdViewBinder binder) {
        // Mode 1 also unregisters the Vungle ad after the base unregistration; other modes do only
        // the base work.
        switch (mode) {
            case 1:
                super.unregisterView(container, mediaLayout, binder);
                ((NativeAd) nativeAd).unregisterView();
                break;
            default:
                super.unregisterView(container, mediaLayout, binder);
                break;
        }

    }

    @Override
    public void registerView(FrameLayout container, ViewGroup mediaLayout,
            com.velvovik.sdk.nativead.NativeAdViewBinder binder, com.velvovik.mediation.api.MediationAdListener apiListener) {
        ArrayList<View> clickViews;
        switch (mode) {
            // Mode 0 binds the Maticoo ad to the container with the cached view cast to MediaView
            // and the binder's clickable views.
            case 0:
                ((com.zmaticoo.sdk.ads.nativead.NativeAd) nativeAd).bindViews(container, (MediaView) view, binder.getClickableViews());
                break;
            case 1: {
                NativeAd vungleAd = (NativeAd) nativeAd;
                Context context = container.getContext();
                com.vungle.ads.internal.ui.view.MediaView mediaView = (com.vungle.ads.internal.ui.view.MediaView) view;
                // If createMediaView has not run yet, the media view is created here the same way, so
                // registration always gets one.
                if (mediaView == null) {
                    mediaView = new com.vungle.ads.internal.ui.view.MediaView(context, null, 0);
                    mediaAspectRatio = vungleAd.getMediaAspectRatio();
                    view = mediaView;
                }
                clickViews = binder.getClickableViews();
                // The media view is appended to the list returned by getClickableViews before
                // registering, so the Vungle ad treats it as clickable too.
                clickViews.add(mediaView);
                vungleAd.registerViewForInteraction((FrameLayout) mediaLayout, mediaView, binder.getIconView(), clickViews);
                break;
            }
            default: {
                clickViews = binder.getClickableViews();
                ImageView imageView = (ImageView) view;
                if (imageView != null) {
                    clickViews.add(imageView);
                }

                Iterator iterator = clickViews.iterator();

                while (iterator.hasNext()) {
                    View clickView = (View) iterator.next();
                    // Every clickable view, plus the cached image when present, gets this wrapper
                    // as its click listener, so clicks reach onClick, which in this mode opens the
                    // URL.
                    clickView.setOnClickListener(this);
                }

                // Built only on the first bind. Later binds keep the ViewabilityTracker made with the first
                // container.
                if (viewabilityTracker == null) {
                    viewabilityTracker = new com.velvovik.internal.content.ViewabilityTracker(container, this);
                }
                break;
            }
        }

    }

    /**
     * Vungle events are passed to the mediation listener with this wrapper as the ad, not the
     * BaseAd; a null listener drops them.
     */
    @Override
    public void onAdClicked(BaseAd baseAd) {
        com.velvovik.mediation.api.MediationAdListener apiListener = getListener();
        if (apiListener != null) {
            apiListener.onAdClicked(this);
        }

    }

    /**
     * The Vungle end, left-application, loaded and start events are not forwarded.
     */
    @Override
    public void onAdEnd(BaseAd baseAd) {
    }

    @Override
    public void onAdFailedToLoad(BaseAd baseAd, VungleError vungleError) {
        // Load and play failures are reported the same way, through onAdFailedToShow with the converted Vungle
        // error.
        onAdFailedToPlay(baseAd, vungleError);
    }

    @Override
    public void onAdFailedToPlay(BaseAd baseAd, VungleError vungleError) {
        com.velvovik.mediation.api.MediationAdListener apiListener = getListener();
        if (apiListener != null) {
            apiListener.onAdFailedToShow(k0.vungleError(vungleError), this);
        }

    }

    @Override
    public void onAdImpression(BaseAd baseAd) {
        com.velvovik.mediation.api.MediationAdListener apiListener = getListener();
        if (apiListener != null) {
            apiListener.onAdImpression(this);
        }

    }

    @Override
    public void onAdLeftApplication(BaseAd baseAd) {
    }

    @Override
    public void onAdLoaded(BaseAd baseAd) {
    }

    @Override
    public void onAdStart(BaseAd baseAd) {
    }

    @Override
    public void onClick(View v) {
        // Mode 1 calls only performCTA and skips the base click handling; mode 2 runs the base
        // handling and then opens nativeAd as a URL.
        switch (mode) {
            case 1:
                ((NativeAd) nativeAd).performCTA();
                break;
            case 2:
                super.onClick(v);
                com.velvovik.internal.services.Logger.INSTANCE.openUrl((String) nativeAd);
                break;
            default:
                super.onClick(v);
                break;
        }

    }

    /**
     * Reads the icon twice, once for its Uri and once for its drawable, and marks media as
     * present, taking video and aspect ratio from the media content.
     */
    public NativeAdWrapper(com.zmaticoo.sdk.ads.nativead.NativeAd ad) {
        super();
        mode = 0;

        nativeAd = ad;
        title = ad.getHeadline();
        body = ad.getBody();
        callToAction = ad.getCallToAction();
        advertiser = ad.getAdvertiser();
        iconUri = ad.getIcon().getUri();
        icon = ad.getIcon().getDrawable();
        hasMediaContent = Boolean.TRUE;
        hasVideo = ad.getMediaContent().hasVideoContent();
        mediaAspectRatio = ad.getMediaContent().getAspectRatio();

    }

    public NativeAdWrapper(NativeAd ad) {
        super();
        mode = 1;

        nativeAd = ad;
        String adTitle = ad.getAdTitle();
        // Vungle getters return text, and an empty result is stored as null: a title of length 0
        // leaves title null.
        title = adTitle.length() == 0 ? null : adTitle;
        String adBodyText = ad.getAdBodyText();
        body = adBodyText.length() == 0 ? null : adBodyText;
        // Without a call to action, callToAction keeps its default.
        if (ad.hasCallToAction()) {
            String callToActionText = ad.getAdCallToActionText();
            callToAction = callToActionText.length() == 0 ? null : callToActionText;
        }

        // starRating is copied as returned, with no empty check.
        starRating = ad.getAdStarRating();
        String adSponsoredText = ad.getAdSponsoredText();
        advertiser = adSponsoredText.length() == 0 ? null : adSponsoredText;
        String iconPath = ad.getAppIcon();
        if (iconPath.length() == 0) {
            iconPath = null;
        }
        // An empty icon path becomes null and so yields a null iconUri; any other path is parsed
        // with Uri.parse.
        iconUri = iconPath != null ? Uri.parse(iconPath) : null;
        mediaAspectRatio = ad.getMediaAspectRatio();
        hasMediaContent = Boolean.TRUE;
        hasVideo = ad.hasVideoContent();
        // mediaType is set to 0 for both the Vungle and the no-network mode.
        mediaType = 0;

    }

    public NativeAdWrapper() {
        super();
        mode = 2;

        // No network ad object exists here; nativeAd holds a String that onClick passes to
        // openUrl.
        nativeAd = "";
        networkId = 31;
        callToAction = "Details";
        mediaType = 0;

    }
}
