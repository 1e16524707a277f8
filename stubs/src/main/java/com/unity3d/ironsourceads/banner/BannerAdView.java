// Stand-in for the ironSource Ads SDK (com.unity3d.ironsourceads): only the members this project calls.
package com.unity3d.ironsourceads.banner;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.unity3d.ironsourceads.AdInfo;

/**
 * A loaded banner: it reports shown when it comes on a window, and the user's click on it.
 */
public class BannerAdView extends FrameLayout {
    private final AdInfo adInfo;
    private BannerAdViewListener listener;

    public BannerAdView(Context context, AdInfo adInfo) {
        super(context);
        this.adInfo = adInfo;
        addView(new View(context));
        setOnClickListener(v -> {
            if (listener != null) listener.onBannerAdClicked(this);
        });
    }

    public AdInfo getAdInfo() {
        return adInfo;
    }

    public void setListener(BannerAdViewListener listener) {
        this.listener = listener;
    }

    /**
     * Reports shown (the impression) when the view is attached to a window.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (listener != null) listener.onBannerAdShown(this);
    }

    public void destroy() {
        removeAllViews();
    }
}
