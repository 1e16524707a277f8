// Stand-in for the AppLovin SDK (com.applovin.sdk): only the members this project calls.
package com.applovin.sdk;

/**
 * Loads ads by zone id or by a bid token. Answers on the main looper: an ad when the SDK is
 * initialized and the zone id (or token) is not empty; else -22 (not initialized) or -7 (invalid
 * zone id).
 */
public final class AppLovinAdService {
    private final AppLovinSdk sdk;

    AppLovinAdService(AppLovinSdk sdk) {
        this.sdk = sdk;
    }

    public void loadNextAdForZoneId(String zoneId, AppLovinAdLoadListener listener) {
        load(zoneId, listener);
    }

    public void loadNextAdForAdToken(String adToken, AppLovinAdLoadListener listener) {
        load(adToken, listener);
    }

    private void load(final String id, final AppLovinAdLoadListener listener) {
        AppLovinSdk.post(() -> {
            if (!sdk.isInitialized()) listener.failedToReceiveAd(-22);
            else if (id == null || id.isEmpty()) listener.failedToReceiveAd(-7);
            else listener.adReceived(new AppLovinAd() {
                });
        });
    }
}
