// Stand-in for the Moloco SDK publisher API (com.moloco.sdk.publisher): only the members this project calls.
package com.moloco.sdk.publisher;

import android.view.View;
import android.widget.FrameLayout;

/**
 * A banner view. Once loaded and attached to a window it reports its show (the impression); a
 * click on it reports a click.
 */
public final class Banner extends FrameLayout implements AdLoad, Destroyable {
    private BannerAdShowListener showListener;
    private MolocoAd loadedAd;
    private boolean shown;

    Banner() {
        super(Moloco.context);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (loadedAd != null && showListener != null) showListener.onAdClicked(loadedAd);
            }
        });
    }

    public void setAdShowListener(BannerAdShowListener listener) {
        showListener = listener;
    }

    @Override
    public void load(String adUnitId, final Listener listener) {
        Moloco.answerLoad(adUnitId, listener, ad -> loadedAd = ad);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (shown || loadedAd == null || showListener == null) return;
        shown = true;
        showListener.onAdShowSuccess(loadedAd);
    }

    @Override
    public void destroy() {
        showListener = null;
        loadedAd = null;
    }
}
