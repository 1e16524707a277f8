// Stand-in for the ironSource LevelPlay mediation SDK (com.unity3d.mediation): only the members this project calls.
package com.unity3d.mediation.banner;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.ironsource.mediationsdk.adunit.adapter.internal.BaseAdAdapter;
import com.ironsource.mediationsdk.adunit.adapter.listener.BannerAdListener;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdData;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdapterErrorType;
import com.unity3d.mediation.LevelPlay;
import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.mediation.impression.LevelPlayImpressionDataListener;

/**
 * A banner view of a unit. It is also the listener that LevelPlay hands to the custom network's
 * adapter of this banner. A click on LevelPlay's own loaded banner is the user's click.
 */
public class LevelPlayBannerAdView extends FrameLayout implements BannerAdListener {
    public final String adUnitId;
    private LevelPlayBannerAdViewListener listener;
    private LevelPlayImpressionDataListener impressionListener;
    /**
     * The info of the loaded banner, else null.
     */
    private LevelPlayAdInfo info;
    private boolean impressed;
    /**
     * The custom network's adapter of this banner while its banner is the one loading or loaded,
     * else null, and the instance's data.
     */
    private BaseAdAdapter customAdapter;
    private AdData customData;

    public LevelPlayBannerAdView(Context context, String adUnitId) {
        super(context);
        this.adUnitId = adUnitId;
        setOnClickListener(v -> {
            if (info != null && customAdapter == null) onAdClicked();
        });
    }

    public void setBannerListener(LevelPlayBannerAdViewListener listener) {
        this.listener = listener;
    }

    public void setImpressionDataListener(LevelPlayImpressionDataListener listener) {
        impressionListener = listener;
    }

    /**
     * Answers on the main looper: loaded (and displayed in this view) when LevelPlay is
     * initialized and the unit id is not empty, else the error. The custom network's adapter, when
     * one is set up, is asked for the banner before LevelPlay's own.
     */
    public void loadAd() {
        LevelPlay.post(() -> {
            LevelPlayAdError error = LevelPlay.checkLoad(adUnitId);
            if (error != null) {
                listener.onAdLoadFailed(error);
                return;
            }
            customAdapter = LevelPlay.createCustomAdapter();
            if (customAdapter != null) {
                customData = LevelPlay.customAdData(adUnitId);
                customAdapter.loadAd(customData, this);
            } else {
                loaded(LevelPlay.loadedInfo(adUnitId), new View(getContext()));
            }
        });
    }

    private void loaded(LevelPlayAdInfo info, View view) {
        this.info = info;
        addView(view);
        listener.onAdLoaded(info);
        listener.onAdDisplayed(info);
    }

    /**
     * The custom network's banner is loaded; its info names no network.
     */
    @Override
    public void onAdLoadSuccess(View view, FrameLayout.LayoutParams layoutParams) {
        view.setLayoutParams(layoutParams);
        loaded(new LevelPlayAdInfo(null, customData.getString("instanceName"), null), view);
    }

    @Override
    public void onAdLoadSuccess() {
    }

    /**
     * The custom instance has no banner: its adapter is destroyed and LevelPlay's own banner
     * loads instead.
     */
    @Override
    public void onAdLoadFailed(AdapterErrorType errorType, int errorCode, String errorMessage) {
        if (info != null) return;
        customAdapter.destroyAd(customData);
        customAdapter = null;
        loaded(LevelPlay.loadedInfo(adUnitId), new View(getContext()));
    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdClicked() {
        if (listener != null) listener.onAdClicked(info);
    }

    @Override
    public void onAdShowFailed(int errorCode, String errorMessage) {
        if (listener != null) listener.onAdDisplayFailed(info, new LevelPlayAdError(errorCode, errorMessage));
    }

    /**
     * The loaded banner is shown once this view comes on a window: its impression data.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (info != null && !impressed) {
            impressed = true;
            LevelPlay.reportImpression(impressionListener, info);
        }
    }

    public void destroy() {
        if (customAdapter != null) customAdapter.destroyAd(customData);
        customAdapter = null;
        removeAllViews();
        listener = null;
    }
}
