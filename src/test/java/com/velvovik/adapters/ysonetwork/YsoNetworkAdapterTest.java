package com.velvovik.adapters.ysonetwork;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;

import com.velvovik.internal.content.banner.BannerContentAd;
import com.velvovik.internal.content.screen.InterstitialAd2;
import com.velvovik.internal.content.screen.RewardedAd2;
import com.velvovik.internal.services.Logger;
import com.velvovik.sdk.MediationSdk;
import com.velvovik.testing.AdEvents;
import com.ysocorp.ysonetwork.YsoNetwork;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import unnamed.BannerSize;

/**
 * Ads through the YSO Network adapter (network 18): loads that wait for YsoNetwork's
 * initialization, a rewarded ad shown with the user's click and the completed close played on the
 * YSO Network stand-in, and banners with and without an activity. The methods run in name order:
 * the first one starts YsoNetwork's initialization, which happens once in the test run.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class YsoNetworkAdapterTest {

    @Test
    public void adsLoadingWhileYsoNetworkInitializesWaitForIt() throws InterruptedException {
        AdEvents.resetScreenState();
        Application app = RuntimeEnvironment.getApplication();
        MediationSdk.initialize(app, "ysonetwork-test");
        AdEvents rewarded = new AdEvents();
        rewarded.listen(new RewardedAd2(app, "ysonetwork-test")).loadAd(0);
        // YsoNetwork initializes for a second of the main looper's clock.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        AdEvents interstitial = new AdEvents();
        interstitial.listen(new InterstitialAd2(app, "ysonetwork-test")).loadAd(0);
        rewarded.waitFor("loaded");
        interstitial.waitFor("loaded");
        assertEquals("[loaded]", interstitial.list.toString());
    }

    @Test
    public void bannerWaitsForAnActivityAndReportsTheUsersClick() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        MediationSdk.initialize(app, "ysonetwork-test");
        // No activity: the banner is not displayed; its unit times out, and the load ends without fill.
        Logger.contextService.activityHolder.value = null;
        AdEvents events = new AdEvents();
        events.listen(new BannerContentAd(app, "ysonetwork-test", new BannerSize(320, 50, 0, 0))).loadAd(0);
        events.waitFor("load failed");
        assertEquals("[2:3]", events.codes.toString());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        events = new AdEvents();
        BannerContentAd banner = events.load(new BannerContentAd(activity, "ysonetwork-test", new BannerSize(320, 50, 0, 0)));
        activity.setContentView(banner.view);
        events.waitFor("shown");
        banner.view.performClick();
        events.waitFor("click");
    }

    @Test
    public void rewardedAdLoadsShowsAndRewards() throws InterruptedException {
        AdEvents.resetScreenState();
        Application app = RuntimeEnvironment.getApplication();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MediationSdk.initialize(app, "ysonetwork-test");
        AdEvents events = new AdEvents();
        RewardedAd2 ad = events.load(new RewardedAd2(app, "ysonetwork-test"));
        assertEquals(18, ad.loadedAd.getNetworkId());
        assertEquals("yso-rewarded", ad.loadedAd.getUnitId());

        ad.show(activity, false);
        events.waitFor("shown");
        YsoNetwork.performClick();
        events.waitFor("click");
        YsoNetwork.close(true, true);
        events.waitFor("closed");

        assertEquals("[loaded, impression, shown, click, reward, closed]", events.list.toString());
    }
}
