// Stand-in for the ironSource LevelPlay mediation SDK (com.unity3d.mediation): only the members this project calls.
package com.unity3d.mediation.rewarded;

import com.unity3d.mediation.LevelPlayFullscreenAdBase;

public class LevelPlayRewardedAd extends LevelPlayFullscreenAdBase {
    public final Config config;
    private LevelPlayRewardedAdListener rewardedListener;

    public LevelPlayRewardedAd(String adUnitId) {
        this(adUnitId, null);
    }

    public LevelPlayRewardedAd(String adUnitId, Config config) {
        super(adUnitId);
        this.config = config;
    }

    public void setListener(LevelPlayRewardedAdListener listener) {
        this.listener = listener;
        rewardedListener = listener;
    }

    @Override
    protected void rewarded() {
        // The reward here carries no name or amount, unlike LevelPlay's, whose reward gives the
        // unit's configured name and amount.
        rewardedListener.onAdRewarded(new LevelPlayReward(), info);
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
