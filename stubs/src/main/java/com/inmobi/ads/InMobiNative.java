// Stand-in for the InMobi SDK: only the members this project calls. A load answers on the main
// looper (a plain sample ad built from the placement id when the SDK is initialized and the
// placement id is set, else the SDK's error); a registered ad reports its impression when its
// container is attached, and a click on its asset views.
package com.inmobi.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.inmobi.ads.listeners.NativeAdEventListener;
import com.inmobi.media.ads.nativeAd.InMobiNativeImage;
import com.inmobi.media.ads.nativeAd.InMobiNativeViewData;
import com.inmobi.sdk.InMobiSdk;

import org.json.JSONObject;

import java.util.Map;

public class InMobiNative {
    private final long placementId;
    private final NativeAdEventListener listener;
    private boolean ready;
    private boolean impressed;
    private InMobiNativeViewData tracked;

    public InMobiNative(Context context, long placementId, NativeAdEventListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    /**
     * Extras are ignored in this stub, unlike InMobi, which sends them with the ad request.
     */
    public void setExtras(Map<String, String> extras) {
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!InMobiSdk.isSDKInitialized()) {
                listener.onAdLoadFailed(this, new InMobiAdRequestStatus(
                        InMobiAdRequestStatus.StatusCode.SDK_NOT_INITIALIZED, "InMobi SDK is not initialized"));
            } else if (placementId <= 0) {
                listener.onAdLoadFailed(this, new InMobiAdRequestStatus(
                        InMobiAdRequestStatus.StatusCode.REQUEST_INVALID, "Invalid placement id"));
            } else {
                ready = true;
                listener.onAdLoadSucceeded(this, new AdMetaInfo(String.valueOf(placementId), 0.0));
            }
        });
    }

    /**
     * The text getters give fixed sample values, at most built from the placement id, unlike
     * InMobi, whose getters return the assets of the loaded ad.
     */
    public String getAdTitle() {
        return "Sample ad " + placementId;
    }

    public String getAdDescription() {
        return "Sample description of " + placementId;
    }

    public String getCtaText() {
        return "Install";
    }

    public String getAdvertiserName() {
        return "Sample advertiser";
    }

    /**
     * These give fixed values here (0, false and null), whereas InMobi gives the loaded ad's
     * rating, video flag, icons, media view and content.
     */
    public float getAdRating() {
        return 0f;
    }

    public boolean isVideo() {
        return false;
    }

    public View getAdChoiceIcon() {
        return null;
    }

    public InMobiNativeImage getAdIcon() {
        return null;
    }

    public View getMediaView() {
        return null;
    }

    public JSONObject getAdContent() {
        return null;
    }

    public boolean isReady() {
        return ready;
    }

    public void registerViewForTracking(InMobiNativeViewData viewData) {
        tracked = viewData;
        for (View view : viewData.assetViews) {
            view.setOnClickListener(v -> listener.onAdClicked(this));
        }
        if (viewData.parentView.isAttachedToWindow()) {
            reportImpression();
        } else {
            viewData.parentView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View view) {
                    view.removeOnAttachStateChangeListener(this);
                    if (tracked == viewData) reportImpression();
                }

                @Override
                public void onViewDetachedFromWindow(View view) {
                }
            });
        }
    }

    public void unTrackViews() {
        InMobiNativeViewData viewData = tracked;
        tracked = null;
        if (viewData == null) return;
        for (View view : viewData.assetViews) {
            view.setOnClickListener(null);
        }
    }

    public void destroy() {
        unTrackViews();
        ready = false;
    }

    private void reportImpression() {
        if (impressed || !ready) return;
        impressed = true;
        listener.onAdImpression(this);
    }
}
