// Stand-in for the InMobi SDK: only the members this project calls. Loads answer on the main
// looper (an ad when the SDK is initialized and the placement id is set, else the SDK's error);
// the banner reports its impression when its view is attached, and a click on its view.
package com.inmobi.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.inmobi.ads.listeners.BannerAdEventListener;
import com.inmobi.sdk.InMobiSdk;

import java.util.HashMap;
import java.util.Map;

import unnamed.BannerEvent;

public class InMobiBanner extends FrameLayout {
    public enum AnimationType {
        ANIMATION_OFF
    }

    /**
     * preload() fetches the ad (a fetch result, its bid 20% above the "bidfloor" of the extras);
     * load() then shows the fetched ad (a load result).
     */
    public final class PreloadManager {
        public void preload() {
            answer(true, true);
        }

        public void load() {
            answer(true, false);
        }
    }

    private final long placementId;
    private final PreloadManager preloadManager = new PreloadManager();
    private BannerAdEventListener listener;
    private Map<String, String> extras = new HashMap<>();
    private boolean loaded;
    private boolean impressed;

    public InMobiBanner(Context context, long placementId) {
        super(context);
        this.placementId = placementId;
        setOnClickListener(view -> {
            BannerAdEventListener l = listener;
            if (loaded && l != null) l.onAdClicked(this, new HashMap<>());
        });
    }

    public static void a(InMobiBanner banner, BannerEvent event) {
    }

    public void setEnableAutoRefresh(boolean enabled) {
    }

    public void setAnimationType(AnimationType type) {
    }

    public void setListener(BannerAdEventListener listener) {
        this.listener = listener;
    }

    public void setExtras(Map<String, String> extras) {
        this.extras = extras;
    }

    /**
     * Loads the ad of a bid response.
     */
    public void load(byte[] response) {
        answer(response.length > 0, false);
    }

    public void load() {
        answer(true, false);
    }

    public PreloadManager getPreloadManager() {
        return preloadManager;
    }

    private void answer(boolean valid, boolean fetch) {
        new Handler(Looper.getMainLooper()).post(() -> {
            BannerAdEventListener l = listener;
            if (l == null) return;
            InMobiAdRequestStatus error = null;
            if (!InMobiSdk.isSDKInitialized()) {
                error = new InMobiAdRequestStatus(InMobiAdRequestStatus.StatusCode.SDK_NOT_INITIALIZED,
                        "InMobi SDK is not initialized");
            } else if (placementId <= 0 || !valid) {
                error = new InMobiAdRequestStatus(InMobiAdRequestStatus.StatusCode.REQUEST_INVALID,
                        "Invalid placement id or response");
            }
            if (error != null) {
                if (fetch) l.onAdFetchFailed(this, error);
                else l.onAdLoadFailed(this, error);
                return;
            }
            String floor = extras.get("bidfloor");
            AdMetaInfo info = new AdMetaInfo(String.valueOf(placementId),
                    fetch && floor != null ? Double.parseDouble(floor) * 1.2 : 0.0);
            if (fetch) {
                l.onAdFetchSuccessful(this, info);
                return;
            }
            loaded = true;
            l.onAdLoadSucceeded(this, info);
            if (isAttachedToWindow()) reportImpression();
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (loaded) reportImpression();
    }

    private void reportImpression() {
        BannerAdEventListener l = listener;
        if (impressed || l == null) return;
        impressed = true;
        l.onAdImpression(this);
    }
}
