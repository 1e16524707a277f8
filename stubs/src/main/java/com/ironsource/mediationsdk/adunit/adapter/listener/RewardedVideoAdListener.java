// Stand-in for the ironSource LevelPlay SDK: only the members this project calls.
package com.ironsource.mediationsdk.adunit.adapter.listener;

import com.ironsource.mediationsdk.adunit.adapter.internal.listener.AdapterAdInteractionListener;

public interface RewardedVideoAdListener extends AdapterAdInteractionListener {
    void onAdRewarded();
}
