package com.velvovik.adapters.google;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.unity3d.ads.UnityAds;
import com.velvovik.adapters.google.wrapper.MediationBridge;
import com.velvovik.internal.content.banner.BannerContentAd;
import com.velvovik.internal.content.screen.InterstitialAd2;
import com.velvovik.internal.content.screen.RewardedAd2;
import com.velvovik.sdk.MediationSdk;
import com.velvovik.testing.AdEvents;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.BannerSize;

/**
 * A rewarded ad through the Google adapter (network 0): load, show, the user's click, reward and
 * close played on the Google Mobile Ads stand-in; a banner with its layout params, its impression
 * on screen and the user's click.
 */
@RunWith(RobolectricTestRunner.class)
public class GoogleAdapterTest {

    /**
     * No gap after the close is left to the tests that run next.
     */
    @After
    public void tearDown() {
        AdEvents.resetScreenState();
    }

    @Test
    public void rewardedLoadsAndShowsThroughGoogle() throws InterruptedException {
        AdEvents.resetScreenState();
        Application app = RuntimeEnvironment.getApplication();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MediationSdk.initialize(app, "google-test");
        AdEvents events = new AdEvents();
        RewardedAd2 ad = events.load(new RewardedAd2(app, "google-test"));
        assertEquals(0, ad.loadedAd.getNetworkId());

        ad.show(activity, false);
        // Without a paid event from Google the impression is reported after BridgeRegistry.revenueDelay.
        events.waitFor("impression");
        MobileAds.performClick();
        events.waitFor("click");
        MobileAds.earnReward();
        MobileAds.dismissAd();
        events.waitFor("closed");

        assertEquals("[loaded, shown, impression, click, reward, closed]", events.list.toString());
    }

    @Test
    public void bannerHasItsSizeAndReportsImpressionAndClick() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MediationSdk.initialize(app, "google-test");
        AdEvents events = new AdEvents();
        BannerContentAd banner = events.load(new BannerContentAd(app, "google-test", new BannerSize(320, 50, 0, 0)));
        assertTrue(banner.view instanceof AdView);
        assertEquals(320, banner.view.getLayoutParams().width);
        assertEquals(50, banner.view.getLayoutParams().height);

        activity.setContentView(banner.view);
        events.waitFor("shown");
        banner.view.performClick();
        events.waitFor("click");
    }

    @Test
    public void coreInterstitialServedThroughGoogleBridge() throws InterruptedException {
        AdEvents.resetScreenState();
        Application app = RuntimeEnvironment.getApplication();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MediationSdk.initialize(app, "google-core-test");
        AdEvents events = new AdEvents();
        InterstitialAd2 ad = events.load(new InterstitialAd2(app, "google-core-test"));
        // Google's ad of the "Core" unit carries the bridge of the core ad that this SDK's own
        // mediation loaded from Unity Ads (3).
        MediationBridge bridge = ((FullScreenAd2) ad.loadedAd).wrapper;
        assertEquals(3, bridge.coreAd.getNetworkId());

        ad.show(activity, false);
        events.waitFor("shown");
        UnityAds.performClick();
        events.waitFor("click");
        UnityAds.finishShow(true);
        events.waitFor("closed");

        assertEquals("[loaded, impression, shown, click, closed]", events.list.toString());
    }
}
