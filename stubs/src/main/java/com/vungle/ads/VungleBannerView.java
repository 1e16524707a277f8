// Stand-in for the Vungle (Liftoff Monetize) SDK (com.vungle.ads): only the members this project calls.
package com.vungle.ads;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A banner of one placement. After its load it reports the impression when it first comes on
 * screen (attached to a window) and a click when the view is clicked.
 */
public final class VungleBannerView extends FrameLayout implements BaseAd {
    private final String placementId;
    private BannerAdListener adListener;
    private boolean loaded;
    private boolean impressed;

    public VungleBannerView(Context context, String placementId, VungleAdSize adSize) {
        super(context);
        this.placementId = placementId;
        setOnClickListener(v -> {
            BannerAdListener listener = adListener;
            if (loaded && listener != null) listener.onAdClicked(this);
        });
    }

    public void setAdListener(BannerAdListener listener) {
        adListener = listener;
    }

    /**
     * Answers on the main looper: loaded when the SDK is initialized and the placement id is not
     * empty, else the error. The bid payload is not read.
     */
    public void load(String adMarkup) {
        VungleAds.post(() -> {
            BannerAdListener listener = adListener;
            if (listener == null) return;
            VungleError error = VungleAds.checkLoad(placementId);
            if (error != null) {
                listener.onAdFailedToLoad(this, error);
                return;
            }
            loaded = true;
            listener.onAdLoaded(this);
            if (isAttachedToWindow()) reportImpression();
        });
    }

    /**
     * Ends the banner: it reports nothing more.
     */
    public void finishAd() {
        loaded = false;
        adListener = null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (loaded) reportImpression();
    }

    private void reportImpression() {
        BannerAdListener listener = adListener;
        if (impressed || listener == null) return;
        impressed = true;
        listener.onAdImpression(this);
    }

    @Override
    public String getCreativeId() {
        return null;
    }
}
