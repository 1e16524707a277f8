// Stand-in for the ironSource LevelPlay mediation SDK (com.unity3d.mediation): only the members this project calls.
package com.unity3d.mediation.interstitial;

import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.mediation.LevelPlayFullscreenAdBase;

public class LevelPlayInterstitialAd extends LevelPlayFullscreenAdBase {
    public final Config config;
    private LevelPlayInterstitialAdListener listener;

    public LevelPlayInterstitialAd(String adUnitId) {
        this(adUnitId, null);
    }

    public LevelPlayInterstitialAd(String adUnitId, Config config) {
        super(adUnitId);
        this.config = config;
    }

    public void setListener(LevelPlayInterstitialAdListener listener) {
        this.listener = listener;
    }

    @Override
    protected void loaded(LevelPlayAdInfo info) {
        listener.onAdLoaded(info);
    }

    @Override
    protected void loadFailed(LevelPlayAdError error) {
        listener.onAdLoadFailed(error);
    }

    @Override
    protected void displayed() {
        listener.onAdDisplayed(info);
    }

    @Override
    protected void displayFailed(LevelPlayAdError error) {
        listener.onAdDisplayFailed(error, info);
    }

    @Override
    protected void clicked() {
        listener.onAdClicked(info);
    }

    @Override
    protected void closed() {
        listener.onAdClosed(info);
    }

    @Override
    protected void rewarded() {
    }

    public static final class Config {
        public final double bidFloor;

        Config(double bidFloor) {
            this.bidFloor = bidFloor;
        }

        public static final class Builder {
            private double bidFloor;

            public Builder setBidFloor(double bidFloor) {
                this.bidFloor = bidFloor;
                return this;
            }

            public Config build() {
                return new Config(bidFloor);
            }
        }
    }
}
