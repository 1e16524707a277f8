// Stand-in for the Unity Ads SDK (com.unity3d.ads): only the members this project calls.
package com.unity3d.ads;

public interface InterstitialShowListener {
    void onStarted(Object ad);

    void onClicked(Object ad);

    void onCompleted(Object ad, ShowFinishState state);

    void onFailed(Object ad, UnityAdsError error);
}
