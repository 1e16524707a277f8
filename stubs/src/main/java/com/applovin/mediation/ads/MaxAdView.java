// Stand-in for the AppLovin MAX SDK: only the members this project calls.
package com.applovin.mediation.ads;

import android.view.View;
import android.widget.FrameLayout;

import com.applovin.impl.c3;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxAdViewConfiguration;
import com.applovin.mediation.MaxError;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkUtils;

/**
 * A MAX banner, leaderboard or MREC view. The load answers on the main looper (a loaded ad with
 * its view when the SDK is initialized and the unit id is not empty); the paid revenue is
 * reported when the view with a loaded ad is attached, and a click on the view.
 */
public class MaxAdView extends FrameLayout {
    private final String adUnitId;
    private final MaxAdFormat format;
    private MaxAdViewAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private c3 loadedAd;
    private boolean revenuePaid;

    public MaxAdView(String adUnitId, MaxAdFormat format, MaxAdViewConfiguration configuration) {
        super(AppLovinSdk.getInstance(null).getApplicationContext());
        this.adUnitId = adUnitId;
        this.format = format;
        setOnClickListener(view -> {
            if (loadedAd != null && listener != null) listener.onAdClicked(loadedAd);
        });
    }

    public void setPlacement(String placement) {
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        this.revenueListener = listener;
    }

    public void setExtraParameter(String key, String value) {
    }

    public void setLocalExtraParameter(String key, Object value) {
    }

    public void stopAutoRefresh() {
    }

    public void loadAd() {
        AppLovinSdk.post(() -> {
            if (listener == null) return;
            if (!AppLovinSdk.getInstance(null).isInitialized()) {
                listener.onAdLoadFailed(adUnitId, new MaxError(-22, "SDK not initialized"));
            } else if (adUnitId.isEmpty()) {
                listener.onAdLoadFailed(adUnitId, new MaxError(-7, "Invalid ad unit id"));
            } else {
                View content = new View(getContext());
                removeAllViews();
                addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                AppLovinSdkUtils.Size size = format == MaxAdFormat.MREC ? new AppLovinSdkUtils.Size(300, 250)
                        : format == MaxAdFormat.LEADER ? new AppLovinSdkUtils.Size(728, 90)
                        : new AppLovinSdkUtils.Size(320, 50);
                loadedAd = new c3(adUnitId, format, size, null, content);
                revenuePaid = false;
                listener.onAdLoaded(loadedAd);
                if (isAttachedToWindow()) payRevenue();
            }
        });
    }

    public void destroy() {
        listener = null;
        revenueListener = null;
        loadedAd = null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        payRevenue();
    }

    private void payRevenue() {
        if (loadedAd != null && !revenuePaid && revenueListener != null) {
            revenuePaid = true;
            revenueListener.onAdRevenuePaid(loadedAd);
        }
    }
}
