// Stand-in for the Vungle (Liftoff Monetize) SDK (com.vungle.ads): only the members this project calls.
package com.vungle.ads;

/**
 * What the full-screen and native ads share: the placement, the listener, and the load.
 */
abstract class PlacementAd implements BaseAd {
    final String placementId;
    BaseAdListener adListener;

    PlacementAd(String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(BaseAdListener listener) {
        adListener = listener;
    }

    /**
     * Answers on the main looper: loaded when the SDK is initialized and the placement id is not
     * empty, else the error. The bid payload is not read.
     */
    public void load(String adMarkup) {
        VungleAds.post(() -> {
            BaseAdListener listener = adListener;
            if (listener == null) return;
            VungleError error = VungleAds.checkLoad(placementId);
            if (error != null) listener.onAdFailedToLoad(this, error);
            else listener.onAdLoaded(this);
        });
    }

    @Override
    public String getCreativeId() {
        return null;
    }
}
