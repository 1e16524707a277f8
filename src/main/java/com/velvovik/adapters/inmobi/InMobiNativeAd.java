/*
 * Wraps an InMobiNative as a MediationNativeAd, copying its fields once in the constructor and
 * delegating view creation, expiry, tracking and destruction to the InMobi object. The constructor
 * reads the SDK getters first, then derives the media aspect ratio, then overrides values from the
 * JSON ad content when present. registerView binds the binder's views for tracking, and
 * unregisterView undoes this after the superclass runs. destroy calls the superclass before
 * destroying the InMobi ad.
 */
package com.velvovik.adapters.inmobi;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.velvovik.mediation.MediationNativeAd;
import com.velvovik.mediation.api.MediationAdListener;
import com.velvovik.sdk.nativead.NativeAdViewBinder;
import com.inmobi.ads.InMobiNative;
import com.inmobi.media.ads.nativeAd.InMobiNativeImage;
import com.inmobi.media.ads.nativeAd.InMobiNativeViewData;

import org.json.JSONObject;

import kotlin.math.MathKt;
import unnamed.NumberParser;

/**
 * Copies InMobi native fields into MediationNativeAd. Values from getAdContent override the SDK
 * getters when that JSON is non-empty.
 */
public final class InMobiNativeAd extends MediationNativeAd {

    public final InMobiNative nativeAd;

    public InMobiNativeAd(InMobiNative inMobiNative) {
        super();
        nativeAd = inMobiNative;

        title = inMobiNative.getAdTitle();
        body = inMobiNative.getAdDescription();
        callToAction = inMobiNative.getCtaText();
        advertiser = inMobiNative.getAdvertiserName();
        // The SDK rating is boxed into a Double here. Non-empty JSON content later replaces it,
        // possibly with null.
        starRating = (double) inMobiNative.getAdRating();
        hasVideo = inMobiNative.isVideo();
        // True only when the SDK has an AdChoices icon, the same view that createAdChoicesView
        // later sizes and returns.
        hasAdChoices = inMobiNative.getAdChoiceIcon() != null;

        InMobiNativeImage icon = inMobiNative.getAdIcon();
        if (icon != null) {
            // A missing icon or a null URL leaves iconUri unset.
            String url = icon.getUrl();
            if (url != null) {
                iconUri = Uri.parse(url);
            }
        }
        // This is the default ratio. A media view layout with positive sizes overrides it, e.g.
        // width 600 and height 300 give 2.0. After that the screenshots ratio applies, and the
        // video ratio wins last when hasVideo.
        mediaAspectRatio = 1.9050859f;
        View mediaView = inMobiNative.getMediaView();
        if (mediaView != null) {
            ViewGroup.LayoutParams layoutParams = mediaView.getLayoutParams();
            if (layoutParams != null && layoutParams.width > 0 && layoutParams.height > 0) {
                mediaAspectRatio = (float) layoutParams.width / layoutParams.height;
            }
        }
        JSONObject content = inMobiNative.getAdContent();
        // Empty or missing content returns early and keeps the SDK values. price, store and
        // imageUri then stay unset.
        if (content == null || content.length() <= 0) {
            return;
        }
        Object value = content.opt("rating");
        // A present rating replaces the SDK value with the parsed number. An absent key sets
        // starRating to null, so non-empty content without a rating drops the SDK rating.
        starRating = value != null ? NumberParser.toDoubleOrNull(value.toString()) : null;

        value = content.opt("price");
        // price is likewise set to null when the key is absent.
        price = value != null ? value.toString() : null;

        // Only the key's presence matters; its value is never read.
        if (content.has("package_name")) {
            store = "Google Play";
        }
        JSONObject jsonObject = content.optJSONObject("screenshots");
        if (jsonObject != null) {
            // optDouble returns NaN when the key is missing or not numeric. NaN, zero and negative
            // values keep the earlier ratio: 1.5 sets 1.5, while 0 leaves it unchanged.
            double ratio = jsonObject.optDouble("aspectRatio");
            if (!Double.isNaN(ratio) && ratio > 0) {
                mediaAspectRatio = (float) ratio;
            }
            value = jsonObject.opt("url");
            Uri url = null;
            if (value != null) {
                String safeValue = value.toString();
                if (safeValue != null) {
                    // An empty string counts as no URL.
                    safeValue = safeValue.length() == 0 ? null : safeValue;
                    if (safeValue != null) {
                        url = Uri.parse(safeValue);
                    }
                }
            }
            // Assigned even when null, so a screenshots object with no url leaves imageUri
            // null.
            imageUri = url;
        }
        if (hasVideo) {
            jsonObject = content.optJSONObject("video");
            if (jsonObject != null) {
                double ratio = jsonObject.optDouble("aspectRatio");
                // Checked after the screenshots ratio, so with hasVideo a valid 1.78 here replaces
                // a screenshots value of 1.5.
                if (!Double.isNaN(ratio) && ratio > 0f) {
                    mediaAspectRatio = (float) ratio;
                }
            }
        }
    }

    @Override
    public final View createAdChoicesView(@NonNull Context context) {
        View icon = nativeAd.getAdChoiceIcon();
        if (icon != null) {
            // The icon is sized to 20 by 15 density units in pixels; at density 2.0 that gives 40
            // by 30.
            float density = context.getResources().getDisplayMetrics().density;
            icon.setLayoutParams(new FrameLayout.LayoutParams(
                    MathKt.roundToInt(density * 20), MathKt.roundToInt(density * 15)));
        }
        // Returns null when the SDK has no AdChoices icon.
        return icon;
    }

    @Override
    public final View createMediaView(@NonNull Context context) {
        return nativeAd.getMediaView();
    }

    @Override
    public final boolean isExpired() {
        // Expired when the base class flag is set or when the InMobi ad no longer reports ready.
        return expired || !nativeAd.isReady();
    }

    @Override
    public final void unregisterView(@NonNull FrameLayout adRoot, @NonNull ViewGroup clickableTree,
                                   @NonNull NativeAdViewBinder binder) {
        super.unregisterView(adRoot, clickableTree, binder);
        // Tracking is removed only after the superclass has unregistered.
        nativeAd.unTrackViews();
    }

    @Override
    public final void registerView(@NonNull FrameLayout adRoot, @NonNull ViewGroup clickableTree,
                                    @NonNull NativeAdViewBinder binder,
                                    @NonNull MediationAdListener listener) {
        // Binds the binder's text and icon views to SDK tracking against adRoot.
        InMobiNativeViewData.Builder viewData = new InMobiNativeViewData.Builder(adRoot)
                .setTitleView(binder.getHeadlineView())
                .setCTAView(binder.getCallToActionView())
                .setAdvertiserView(binder.getAdvertiserView())
                .setRatingView(binder.getStarRatingView())
                .setDescriptionView(binder.getBodyView())
                .setIconView(binder.getIconView());
        // Only the headline, call to action, advertiser, rating, body and icon views are bound,
        // against adRoot.
        nativeAd.registerViewForTracking(viewData.build());
    }

    @Override
    public final void destroy() {
        super.destroy();
        nativeAd.destroy();
    }

}
