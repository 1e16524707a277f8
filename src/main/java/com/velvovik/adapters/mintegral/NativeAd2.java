/*
 * Wraps one loaded MBridge native Campaign as a mediation native ad. The constructor copies text,
 * rating and images into inherited fields and works out whether the media is video, along with its
 * aspect ratio. As the image-load listener, loadSuccess fills in the icon, may chain an image
 * load, and then reports the ad once to the pending NativeAdRequest. registerView and
 * unregisterView pass the campaign and clickable views to the bid or direct handler it was given.
 * For video, a timeout task is scheduled unless onVideoStart cancels it. destroy releases the
 * media view and both handlers, after which isExpired is true.
 */
package com.velvovik.adapters.mintegral;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.velvovik.adapters.applovin.IndexedRunnable;
import com.velvovik.internal.content.ContentRequest;
import com.velvovik.internal.content.nativead.NativeAdLoader2;
import com.velvovik.mediation.core.NativeAdRequest;
import com.velvovik.sdk.base.CancelableTask;
import com.velvovik.sdk.base.TaskDispatcher;
import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.nativex.view.MBMediaView;
import com.mbridge.msdk.out.Campaign;
import com.mbridge.msdk.out.MBBidNativeHandler;
import com.mbridge.msdk.out.MBNativeHandler;
import com.mbridge.msdk.out.OnImageLoadListener;
import com.mbridge.msdk.out.OnMBMediaViewListener;
import com.mbridge.msdk.widget.MBAdChoice;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import unnamed.MediationError;
import unnamed.StringUtils;

public final class NativeAd2 extends com.velvovik.mediation.MediationNativeAd implements
        OnMBMediaViewListener, OnImageLoadListener {

    /**
     * Taken from the request. The media view turns sound on only when this is false.
     */
    public final boolean muted;
    public NativeAdRequest adCallback;
    /**
     * Delay in milliseconds for the video timeout task, read through getInt with 500 and the key
     * native_restore_ms.
     */
    public final int timeoutMs;
    public Campaign campaign;
    public MBMediaView mediaView;
    /**
     * Supplied by the loader, whose run creates only one of the two handlers. registerView prefers
     * bidHandler, while unregisterView calls every handler that is present.
     */
    public MBNativeHandler nativeHandler;
    public MBBidNativeHandler bidHandler;
    public CancelableTask timeoutTask;

    public NativeAd2(Campaign campaign,
                     NativeAdRequest callback,
                     MBNativeHandler nativeHandler,
                     MBBidNativeHandler bidHandler) {
        this.nativeHandler = nativeHandler;
        this.bidHandler = bidHandler;
        this.adCallback = callback;
        this.campaign = campaign;
        // The request must be both a NativeAdLoader2 and a ContentRequest, or these casts throw
        // ClassCastException.
        muted = ((NativeAdLoader2) callback).isMuted();
        timeoutMs = ((ContentRequest) callback).getInt(500, "native_restore_ms");

        this.title = campaign.getAppName();
        this.body = campaign.getAppDesc();
        this.callToAction = campaign.getAdCall();
        this.starRating = campaign.getRating();
        setReviewCount(campaign.getNumberRating());
        this.extraText = null;

        String iconUrl = campaign.getIconUrl();
        // A Uri is set only for a usable URL; otherwise iconUri keeps its inherited value. A set
        // Uri with no drawable later triggers an icon load in the loader.
        if (isValidUrl(iconUrl)) {
            iconUri = Uri.parse(iconUrl);
        }
        String imageUrl = campaign.getImageUrl();
        if (isValidUrl(imageUrl)) {
            imageUri = Uri.parse(imageUrl);
        }
        icon = campaign.getIconDrawable();
        image = campaign.getBigDrawable();
        // Always true for this ad, whether the media is video or image.
        hasMediaContent = true;
        // Initial guess: the campaign must be a CampaignEx with a usable encoded video URL.
        hasVideo = campaign instanceof CampaignEx &&
                isValidUrl(((CampaignEx) campaign).getVideoUrlEncode());
        // The 16:9 default is kept unless one of the size strings below parses.
        mediaAspectRatio = 16f / 9f;
        mediaType = 0;

        if (campaign instanceof CampaignEx) {
            CampaignEx campaignEx = (CampaignEx) campaign;

            String size = campaignEx.getVideoResolution();
            // A parsed video resolution forces hasVideo true even without a video URL. Otherwise a
            // parsed image size forces it false. If neither parses, the URL-based guess and 16:9
            // both stay.
            if (parseAspectRatio(size)) {
                hasVideo = true;
            } else {
                size = campaignEx.getImageSize();
                if (parseAspectRatio(size)) {
                    hasVideo = false;
                }
            }
        }
    }

    /**
     * Examples: null gives false, "   " trims to empty and gives false, and the literal text
     * "null" gives false. The "null" check uses the untrimmed string, so " null " passes.
     */
    public static boolean isValidUrl(final String url) {
        return url != null && StringUtils.trim(url).toString().length() > 0 &&
                !url.equals("null");
    }

    /**
     * Example: "1280x720" splits on 'x' into two parts, and the ratio becomes 1280/720, about
     * 1.78, returning true. "1280" yields one part and returns false. "axb" throws while parsing,
     * which is swallowed and returns false. mediaAspectRatio changes only on success.
     */
    public final boolean parseAspectRatio(String size) {
        try {
            if (size != null && size.length() != 0) {
                List<String> sizeArray = StringUtils.split(size, new char[]{'x'});
                if (sizeArray.size() == 2) {
                    float width = Float.parseFloat(sizeArray.get(0));
                    float height = Float.parseFloat(sizeArray.get(1));
                    mediaAspectRatio = width / height;
                    return true;
                }
            }
        } catch (Throwable ignored) {}
        return false;
    }

    @Override
    public final View createAdChoicesView(Context context) {
        Campaign campaign = this.campaign;
        if (campaign != null) {
            // The AdChoices view exists only while a campaign is held, so after destroy this
            // returns null.
            MBAdChoice adChoice = new MBAdChoice(context);
            adChoice.setCampaign(campaign);
            return adChoice;
        }
        return null;
    }

    @Override
    public final boolean isExpired() {
        // destroy clears the campaign, so a destroyed ad always reports itself expired.
        return expired || campaign == null;
    }

    @Override
    public final View createMediaView(Context context) {
        MBMediaView mediaView = this.mediaView;
        // The view is built once and cached, so later calls return the same view. After destroy,
        // with no campaign, this returns null.
        if (mediaView == null && campaign != null) {
            mediaView = new MBMediaView(context);
            mediaView.setVideoSoundOnOff(!muted);
            mediaView.setOnMediaViewListener(this);
            mediaView.setAllowVideoRefresh(false);
            mediaView.setNativeAd(campaign);
            this.mediaView = mediaView;
        }
        return mediaView;
    }

    @Override
    public final void destroy() {
        super.destroy();
        MBMediaView mediaView = this.mediaView;
        if (mediaView != null) {
            // This is the SDK's own method name, called as it is spelled.
            mediaView.destory();
        }
        this.mediaView = null;

        MBBidNativeHandler biddingHandler = this.bidHandler;
        if (biddingHandler != null) {
            // The listener is detached before each handler is released, and each handler field is
            // nulled so a second destroy skips it.
            biddingHandler.setAdListener(null);
            biddingHandler.bidRelease();
            bidHandler = null;
        }
        MBNativeHandler directHandler = this.nativeHandler;
        if (directHandler != null) {
            directHandler.setAdListener(null);
            directHandler.release();
            nativeHandler = null;
        }
        campaign = null;
    }

    @Override
    public final void loadError(String message) {
        // Flag 100 matches neither case in loadSuccess, so a failed image load still reports the
        // ad as loaded with whatever icon and image are already set.
        loadSuccess(null, 100);
    }

    @Override
    public final void loadSuccess(Drawable drawable, int flag) {
        NativeAdRequest callback = adCallback;
        // Once the ad has been reported, the callback is null, so any later image result is
        // ignored.
        if (callback == null) return;
        Campaign campaign = this.campaign;
        if (campaign == null) {
            // The campaign is null only after destroy, so an image that finishes after destroy
            // turns into an error.
            MediationError error = new MediationError(0, "Loaded ad is lost");
            callback.onError(error);
        } else {
            // Flag 2: icon loaded, flag 3: image loaded
            switch (flag) {
                case 2:
                    Drawable icon = campaign.getIconDrawable();
                    // The SDK's cached drawable is preferred, and the passed drawable is the
                    // fallback.
                    this.icon = icon != null ? icon : drawable;
                    // The image load is chained after the icon. Its result comes back here as flag
                    // 3, and the return holds back reporting until then.
                    if (imageUri != null && image == null) {
                        campaign.loadImageUrlAsyncWithBlock(this);
                        return;
                    }
                    break;
                case 3:
                    Drawable image = campaign.getBigDrawable();
                    this.image = image != null ? image : drawable;
                    break;
            }
            ((NativeAdLoader2) callback).onContentLoaded(this, null);
            adCallback = null;
        }
    }

    @Override
    public final void registerView(FrameLayout rootView, ViewGroup validView,
                                     com.velvovik.sdk.nativead.NativeAdViewBinder binder,
                                     com.velvovik.mediation.api.MediationAdListener listener) {
        Campaign campaign = this.campaign;
        if (campaign == null) {
            // Registering after destroy, when no campaign is held, throws an
            // IllegalStateException.
            Intrinsics.throwIllegalState();
            return;
        }
        // For video, a delayed task is scheduled after timeoutMs. onVideoStart or unregisterView
        // cancels it.
        if (mediaView != null && hasVideo) {
            // The task is scheduled only if createMediaView already ran, because mediaView must be
            // non-null.
            timeoutTask = TaskDispatcher.schedule(timeoutMs, new IndexedRunnable(this, 9));
        }
        // The binder's clickable views go to exactly one handler, and bidHandler wins when both
        // are set.
        ArrayList<View> list = binder.getClickableViews();
        if (bidHandler != null) {
            bidHandler.registerView(rootView, list, campaign);
        } else if (nativeHandler != null) {
            nativeHandler.registerView(rootView, list, campaign);
        }
    }

    @Override
    public final void onStartRedirection(Campaign campaign, String url) {
    }

    @Override
    public final void onRedirectionFailed(Campaign campaign, String url) {
    }

    @Override
    public final void onFinishRedirection(Campaign campaign, String url) {
    }

    @Override
    public final void onVideoStart() {
        // The first video start cancels the pending timeout, so its runnable never fires.
        CancelableTask task = timeoutTask;
        if (task != null) {
            task.cancel();
        }
        timeoutTask = null;
    }

    @Override
    public final void onVideoAdClicked(Campaign campaign) {
        com.velvovik.mediation.api.MediationAdListener listener = getListener();
        if (listener != null) {
            listener.onAdClicked(this);
        }
    }

    @Override
    public final void onEnterFullscreen() {
    }

    @Override
    public final void onExitFullscreen() {
    }

    @Override
    public final void unregisterView(FrameLayout rootView, ViewGroup validView,
                                       com.velvovik.sdk.nativead.NativeAdViewBinder binder) {
        // The timeout is also cancelled here, so an unregistered ad has no task left pending.
        super.unregisterView(rootView, validView, binder);
        CancelableTask task = timeoutTask;
        if (task != null) {
            task.cancel();
        }
        timeoutTask = null;

        Campaign campaign = this.campaign;
        if (campaign != null) {
            // Every handler present unregisters, while registerView used only one.
            if (bidHandler != null) {
                // A null root view is passed, unlike registerView, which passed rootView.
                bidHandler.unregisterView(null, binder.getClickableViews(), campaign);
            }
            if (nativeHandler != null) {
                nativeHandler.unregisterView(null, binder.getClickableViews(), campaign);
            }
        }
    }
}
