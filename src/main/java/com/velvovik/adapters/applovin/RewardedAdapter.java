package com.velvovik.adapters.applovin;

import com.applovin.mediation.MaxAdFormat;

/**
 * A MAX rewarded ad; its show sets the app's user id on the AppLovin SDK first.
 */
public final class RewardedAdapter extends FullscreenAdapter {
    public RewardedAdapter() {
        super(MaxAdFormat.REWARDED);
    }
}
