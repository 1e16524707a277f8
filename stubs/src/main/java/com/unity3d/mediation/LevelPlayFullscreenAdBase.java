// Stand-in for the ironSource LevelPlay mediation SDK (com.unity3d.mediation): only the members this project calls.
package com.unity3d.mediation;

import android.app.Activity;

import com.ironsource.mediationsdk.adunit.adapter.internal.BaseAdAdapter;
import com.ironsource.mediationsdk.adunit.adapter.listener.RewardedVideoAdListener;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdData;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdapterErrorType;
import com.unity3d.mediation.impression.LevelPlayImpressionDataListener;

import java.util.function.DoubleFunction;

/**
 * What the interstitial and rewarded ads share: the load (the custom network's instance, when one
 * is set, before LevelPlay's own ad), the show with its impression, and the user's part. It is
 * also the listener that LevelPlay hands to the custom network's adapter, one adapter per ad.
 */
public abstract class LevelPlayFullscreenAdBase implements RewardedVideoAdListener {
    public final String adUnitId;
    /**
     * The subclass's listener, set by its setListener.
     */
    protected LevelPlayFullscreenAdListener listener;
    protected LevelPlayImpressionDataListener impressionListener;
    protected LevelPlayAdInfo info;
    private boolean loaded;
    /**
     * The custom network's adapter of this ad while its ad is the one loading or loaded, else
     * null, and the instance's data.
     */
    private BaseAdAdapter customAdapter;
    private AdData customData;

    protected LevelPlayFullscreenAdBase(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setImpressionDataListener(LevelPlayImpressionDataListener listener) {
        impressionListener = listener;
    }

    /**
     * Answers on the main looper: the error when LevelPlay is not initialized or the unit id is
     * empty; else the custom network's ad when its adapter loads one, or LevelPlay's own ad.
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
                loadOwn();
            }
        });
    }

    private void loadOwn() {
        customAdapter = null;
        info = LevelPlay.loadedInfo(adUnitId);
        loaded = true;
        listener.onAdLoaded(info);
    }

    /**
     * Shows the custom network's ad through its adapter, or LevelPlay's own ad (displayed and the
     * impression at once).
     */
    public void showAd(Activity activity, String placementName) {
        if (!loaded) {
            listener.onAdDisplayFailed(new LevelPlayAdError(LevelPlayAdError.NO_FILL, "No ad to show"), info);
            return;
        }
        loaded = false;
        if (customAdapter != null) {
            customAdapter.showAd(customData, this);
            return;
        }
        LevelPlay.adOnScreen = this;
        listener.onAdDisplayed(info);
        LevelPlay.reportImpression(impressionListener, info);
    }

    /**
     * The custom network's ad is loaded; its info names no network.
     */
    @Override
    public void onAdLoadSuccess() {
        info = new LevelPlayAdInfo(null, customData.getString("instanceName"), null);
        loaded = true;
        listener.onAdLoaded(info);
    }

    /**
     * The custom instance has no ad (its adapter is destroyed and LevelPlay's own ad loads
     * instead), or its loaded ad expired.
     */
    @Override
    public void onAdLoadFailed(AdapterErrorType errorType, int errorCode, String errorMessage) {
        if (loaded) {
            loaded = false;
        } else {
            customAdapter.destroyAd(customData);
            loadOwn();
        }
    }

    @Override
    public void onAdOpened() {
        listener.onAdDisplayed(info);
    }

    @Override
    public void onAdVisible() {
        LevelPlay.reportImpression(impressionListener, info);
    }

    @Override
    public void onAdClicked() {
        listener.onAdClicked(info);
    }

    /**
     * The custom network's ad closed: the ad is done, and its adapter is destroyed.
     */
    @Override
    public void onAdClosed() {
        listener.onAdClosed(info);
        customAdapter.destroyAd(customData);
    }

    @Override
    public void onAdRewarded() {
        rewarded();
    }

    @Override
    public void onAdShowFailed(int errorCode, String errorMessage) {
        listener.onAdDisplayFailed(new LevelPlayAdError(errorCode, errorMessage), info);
    }

    void finished(boolean completed) {
        if (completed) rewarded();
        listener.onAdClosed(info);
    }

    /**
     * A rewarded ad reports its reward; other ads have none.
     */
    protected void rewarded() {
    }

    /**
     * The ad's configuration: its bid floor.
     */
    protected static class AdConfig {
        public final double bidFloor;

        protected AdConfig(double bidFloor) {
            this.bidFloor = bidFloor;
        }

        /**
         * @param <C> the configuration it builds
         * @param <B> the builder itself
         */
        @SuppressWarnings("unchecked")
        protected static class Builder<C extends AdConfig, B extends Builder<C, B>> {
            private final DoubleFunction<C> config;
            private double bidFloor;

            protected Builder(DoubleFunction<C> config) {
                this.config = config;
            }

            public B setBidFloor(double bidFloor) {
                this.bidFloor = bidFloor;
                return (B) this;
            }

            public C build() {
                return config.apply(bidFloor);
            }
        }
    }
}
