// Stand-in for the ironSource LevelPlay mediation SDK (com.unity3d.mediation): only the members this project calls.
package com.unity3d.mediation.banner;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.unity3d.mediation.LevelPlay;
import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;

/**
 * A banner view of one ad unit: a loaded ad is displayed in it, and reports the user's click on
 * the view.
 */
public class LevelPlayBannerAdView extends FrameLayout {
    public final String adUnitId;
    private LevelPlayBannerAdViewListener listener;

    public LevelPlayBannerAdView(Context context, String adUnitId) {
        super(context);
        this.adUnitId = adUnitId;
        setOnClickListener(v -> {
            if (listener != null && getChildCount() > 0) listener.onAdClicked(LevelPlay.loadedInfo(adUnitId));
        });
    }

    public void setBannerListener(LevelPlayBannerAdViewListener listener) {
        this.listener = listener;
    }

    /**
     * Answers on the main looper: loaded (and displayed in this view) when LevelPlay is
     * initialized and the unit id is not empty, else the error.
     */
    public void loadAd() {
        LevelPlay.post(() -> {
            LevelPlayAdError error = LevelPlay.checkLoad(adUnitId);
            if (error != null) {
                listener.onAdLoadFailed(error);
                return;
            }
            LevelPlayAdInfo info = LevelPlay.loadedInfo(adUnitId);
            addView(new View(getContext()));
            listener.onAdLoaded(info);
            listener.onAdDisplayed(info);
        });
    }

    public void destroy() {
        removeAllViews();
        listener = null;
    }
}
