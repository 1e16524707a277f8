// Stand-in for the Unity Ads SDK (com.unity3d.ads): only the members this project calls.
package com.unity3d.ads;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A loaded banner. Its view reports the impression when it first comes on screen (attached to a
 * window) and a click when the view is clicked.
 */
public final class BannerAd {
    private final View view;
    private final BannerShowListener showListener;
    private AdExpiredListener expiredListener;
    /**
     * On screen or expired.
     */
    private boolean used;

    private BannerAd(Context context, BannerShowListener listener) {
        this.showListener = listener;
        view = new FrameLayout(context);
        view.setOnClickListener(v -> showListener.onClicked(this));
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (used) return;
                used = true;
                UnityAds.loadedAds.remove(BannerAd.this);
                UnityAdsError error = UnityAds.takeShowFailure();
                if (error != null) showListener.onFailedToShow(BannerAd.this, error);
                else showListener.onImpression(BannerAd.this);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    /**
     * Answers on the main looper: a loaded banner when the SDK is initialized and the placement id
     * is not empty, else the error.
     */
    public static void load(final Context context, final String placementId, final BannerShowListener showListener,
                            final LoadListener listener) {
        UnityAds.load(placementId, listener, () -> new BannerAd(context, showListener));
    }

    public View getView() {
        return view;
    }

    public void setOnAdExpired(AdExpiredListener listener) {
        expiredListener = listener;
    }

    void expire() {
        if (used) return;
        used = true;
        AdExpiredListener listener = expiredListener;
        if (listener != null) listener.onAdExpired(this);
    }
}
