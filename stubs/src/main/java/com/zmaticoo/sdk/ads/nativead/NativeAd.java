// Stand-in for the Maticoo SDK (com.zmaticoo.sdk): only the members this project calls.
package com.zmaticoo.sdk.ads.nativead;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;

import com.maticoo.sdk.AdUnits;
import com.maticoo.sdk.MaticooAds;
import com.zmaticoo.sdk.base.common.MaticooIds;

import java.util.ArrayList;

/**
 * A native ad of one unit. Its assets are a plain sample; once its views are bound it reports the
 * display, and a click on a bound view reports the click.
 */
public class NativeAd {
    private final String unitId;
    private NativeAdListener listener;
    private MaticooIds ids;
    private boolean displayed;

    public NativeAd(Context context, String unitId) {
        this.unitId = unitId;
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    /**
     * Answers on the main looper: loaded when the SDK is initialized and the unit id is not empty,
     * else the error.
     */
    public void loadAd(String bidToken) {
        AdUnits.load(unitId, bidToken, () -> listener, (l, loaded) -> {
            ids = loaded;
            l.onAdLoaded(loaded, this);
        }, NativeAdListener::onAdFailedToLoad);
    }

    public void loadAd() {
        loadAd(null);
    }

    public String getHeadline() {
        return "Sample ad";
    }

    public String getBody() {
        return "Sample ad text";
    }

    public String getCallToAction() {
        return "Install";
    }

    public String getAdvertiser() {
        return "Sample advertiser";
    }

    public Image getIcon() {
        return new Image();
    }

    public MediaContent getMediaContent() {
        return new MediaContent();
    }

    public void bindViews(FrameLayout container, MediaView mediaView, ArrayList<View> clickableViews) {
        for (View view : clickableViews) {
            view.setOnClickListener(v -> {
                NativeAdListener l = listener;
                if (l != null) l.onAdClicked(ids);
            });
        }
        if (displayed) return;
        displayed = true;
        MaticooAds.post(() -> {
            NativeAdListener l = listener;
            if (l != null) l.onAdDisplayed(ids);
        });
    }

    public void destroy() {
        listener = null;
    }

    /**
     * The icon: the sample has none.
     */
    public static final class Image {
        public Uri getUri() {
            return null;
        }

        public Drawable getDrawable() {
            return null;
        }
    }

    /**
     * The main media: the sample has no video and no known aspect ratio.
     */
    public static final class MediaContent {
        public boolean hasVideoContent() {
            return false;
        }

        public float getAspectRatio() {
            return 0f;
        }
    }
}
