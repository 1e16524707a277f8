// Stand-in for the Unity Ads SDK (com.unity3d.ads): only the members this project calls.
package com.unity3d.ads;

public interface BannerShowListener {
    void onImpression(BannerAd ad);

    void onClicked(BannerAd ad);

    void onFailedToShow(BannerAd ad, UnityAdsError error);
}
