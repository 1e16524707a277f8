// Stand-in for the ironSource LevelPlay mediation SDK (com.unity3d.mediation): only the members this project calls.
package com.unity3d.mediation;

/**
 * What the interstitial and rewarded ads' listeners share.
 */
public interface LevelPlayFullscreenAdListener {
    void onAdLoaded(LevelPlayAdInfo adInfo);

    void onAdLoadFailed(LevelPlayAdError error);

    void onAdInfoChanged(LevelPlayAdInfo adInfo);

    void onAdDisplayed(LevelPlayAdInfo adInfo);

    void onAdDisplayFailed(LevelPlayAdError error, LevelPlayAdInfo adInfo);

    void onAdClicked(LevelPlayAdInfo adInfo);

    void onAdClosed(LevelPlayAdInfo adInfo);
}
