// Stand-in for the ironSource Ads SDK (com.unity3d.ironsourceads): only the members this project calls.
package com.unity3d.ironsourceads;

public class AdInfo {
    private final String adId;

    public AdInfo(String adId) {
        this.adId = adId;
    }

    public String getAdId() {
        return adId;
    }
}
