// Stand-in for the Moloco SDK publisher API (com.moloco.sdk.publisher): only the members this project calls.
package com.moloco.sdk.publisher;

/**
 * A rewarded interstitial. show reports the show; the user's click, reward and close come from
 * userClick and userClose, which the example or a test calls.
 */
public final class FullscreenAd implements AdLoad, Destroyable {
    private static FullscreenAd showing;
    private MolocoAd loadedAd;
    private RewardedInterstitialAdShowListener showListener;

    FullscreenAd() {
    }

    public boolean isLoaded() {
        return loadedAd != null;
    }

    @Override
    public void load(String adUnitId, final Listener listener) {
        Moloco.answerLoad(adUnitId, listener, ad -> loadedAd = ad);
    }

    public void show(final RewardedInterstitialAdShowListener listener) {
        showListener = listener;
        showing = this;
        final MolocoAd ad = loadedAd;
        Moloco.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdShowSuccess(ad);
                listener.onRewardedVideoStarted(ad);
            }
        });
    }

    /**
     * The user clicks the ad on screen.
     */
    public static void userClick() {
        FullscreenAd ad = showing;
        if (ad != null && ad.showListener != null) ad.showListener.onAdClicked(ad.loadedAd);
    }

    /**
     * The user closes the ad on screen, after watching it to the end when rewarded is true.
     */
    public static void userClose(boolean rewarded) {
        FullscreenAd ad = showing;
        showing = null;
        if (ad == null || ad.showListener == null) return;
        if (rewarded) {
            ad.showListener.onRewardedVideoCompleted(ad.loadedAd);
            ad.showListener.onUserRewarded(ad.loadedAd);
        }
        ad.showListener.onAdHidden(ad.loadedAd);
        ad.loadedAd = null;
    }

    @Override
    public void destroy() {
        showListener = null;
        loadedAd = null;
    }
}
