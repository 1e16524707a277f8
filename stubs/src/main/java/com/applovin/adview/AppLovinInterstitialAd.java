// Stand-in for the AppLovin SDK (com.applovin.adview): only the members this project calls.
package com.applovin.adview;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;

import java.util.HashMap;

/**
 * Creates the interstitial dialog. Also holds the full-screen ad on screen and the calls that play
 * the user's part on it: a click, and the end of the show (a fully watched rewarded video is
 * verified before the ad is hidden).
 */
public final class AppLovinInterstitialAd {
    static AppLovinAd adOnScreen;
    static AppLovinAdDisplayListener displayListener;
    static AppLovinAdClickListener clickListener;
    static AppLovinAdVideoPlaybackListener videoListener;
    static AppLovinAdRewardListener rewardListener;

    private AppLovinInterstitialAd() {
    }

    public static AppLovinInterstitialAdDialog create() {
        return new AppLovinInterstitialAdDialog();
    }

    /**
     * The ad comes on screen: its playback begins and it is displayed (on the main looper).
     */
    static void show(final AppLovinAd ad, final AppLovinAdDisplayListener display, AppLovinAdClickListener click,
                     final AppLovinAdVideoPlaybackListener video, AppLovinAdRewardListener reward) {
        adOnScreen = ad;
        displayListener = display;
        clickListener = click;
        videoListener = video;
        rewardListener = reward;
        AppLovinSdk.post(() -> {
            if (video != null) video.videoPlaybackBegan(ad);
            if (display != null) display.adDisplayed(ad);
        });
    }

    /**
     * The user clicks the full-screen ad on screen.
     */
    public static void performClick() {
        if (adOnScreen != null && clickListener != null) clickListener.adClicked(adOnScreen);
    }

    /**
     * The full-screen ad on screen ends, its video watched to the end or not, and is hidden.
     */
    public static void finishShow(boolean fullyWatched) {
        AppLovinAd ad = adOnScreen;
        if (ad == null) return;
        adOnScreen = null;
        if (videoListener != null) videoListener.videoPlaybackEnded(ad, fullyWatched ? 100 : 50, fullyWatched);
        if (fullyWatched && rewardListener != null) rewardListener.userRewardVerified(ad, new HashMap());
        if (displayListener != null) displayListener.adHidden(ad);
    }
}
