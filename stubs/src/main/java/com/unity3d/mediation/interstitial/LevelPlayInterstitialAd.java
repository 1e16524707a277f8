// Stand-in for the ironSource LevelPlay mediation SDK (com.unity3d.mediation): only the members this project calls.
package com.unity3d.mediation.interstitial;

import com.unity3d.mediation.LevelPlayFullscreenAdBase;

public class LevelPlayInterstitialAd extends LevelPlayFullscreenAdBase {
    public final Config config;

    public LevelPlayInterstitialAd(String adUnitId) {
        this(adUnitId, null);
    }

    public LevelPlayInterstitialAd(String adUnitId, Config config) {
        super(adUnitId);
        // The stub never applies config's bid floor to a load, unlike LevelPlay, which does.
        this.config = config;
    }

    public void setListener(LevelPlayInterstitialAdListener listener) {
        this.listener = listener;
    }

    public static final class Config extends AdConfig {
        Config(double bidFloor) {
            super(bidFloor);
        }

        public static final class Builder extends AdConfig.Builder<Config, Builder> {
            public Builder() {
                super(Config::new);
            }
        }
    }
}
