// Stand-in for the Unity Ads SDK (com.unity3d.ads): only the members this project calls.
package com.unity3d.ads;

/**
 * Result of a load: the loaded ad (InterstitialAd, RewardedAd or BannerAd), or null with the error.
 */
public interface LoadListener {
    void onAdLoaded(Object ad, UnityAdsError error);
}
