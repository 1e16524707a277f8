/*
 * Runs Bigo Ads flows through the SDK's public ad types. Each test initializes MediationSdk with
 * the "bigo-test" key and loads through AdEvents.load, which returns the ad once it has loaded. It
 * then checks which network and unit served the ad. For screen ads it plays the user's actions on
 * the Bigo Ad class and waits for each event before the next step, so the recorded event list
 * keeps a fixed order.
 */
package com.velvovik.adapters.bigo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Application;

import com.velvovik.internal.content.banner.BannerContentAd;
import com.velvovik.internal.content.screen.DirectAd;
import com.velvovik.internal.content.screen.RewardedAd2;
import com.velvovik.internal.content.screen.ScreenAd;
import com.velvovik.sdk.MediationSdk;
import com.velvovik.testing.AdEvents;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sg.bigo.ads.api.Ad;
import unnamed.BannerSize;

/**
 * A rewarded ad loaded and shown through the Bigo Ads adapter (network 17), with the user's click
 * and the watched-to-the-end close played on the Bigo Ads stand-in; a splash (app open) watched to
 * the end closes and frees the screen; a banner loads.
 */
@RunWith(RobolectricTestRunner.class)
public class BigoAdapterTest {

    @Test
    public void rewardedAdLoadsShowsAndRewardsThroughBigo() throws InterruptedException {
        // Clears screen state left by earlier tests in the same run, since
        // ScreenAd.currentlyShowing is static.
        AdEvents.resetScreenState();
        Application app = RuntimeEnvironment.getApplication();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MediationSdk.initialize(app, "bigo-test");
        AdEvents events = new AdEvents();
        RewardedAd2 ad = events.load(new RewardedAd2(app, "bigo-test"));
        // 17 is the Bigo network, so the mediation chose the Bigo unit from the "bigo-test"
        // settings.
        assertEquals(17, ad.loadedAd.getNetworkId());
        assertEquals("bigo-rewarded", ad.loadedAd.getUnitId());

        ad.show(activity, false);
        // Waiting for the impression, which comes after shown here, makes sure the click below is
        // recorded after both.
        events.waitFor("impression");
        Ad.performClick();
        events.waitFor("click");
        // A show watched to the end yields both the reward and the close, so the list below
        // expects reward between click and closed.
        Ad.finishShow(true);
        events.waitFor("closed");

        assertEquals("[loaded, shown, impression, click, reward, closed]", events.list.toString());
    }

    @Test
    public void bannerLoadsThroughBigo() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        MediationSdk.initialize(app, "bigo-test");
        BannerContentAd banner = new AdEvents().load(new BannerContentAd(app, "bigo-test", new BannerSize(320, 50, 0, 0)));
        assertEquals("bigo-banner", banner.loadedAd.getUnitId());
    }

    @Test
    public void splashWatchedToTheEndCloses() throws InterruptedException {
        AdEvents.resetScreenState();
        Application app = RuntimeEnvironment.getApplication();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MediationSdk.initialize(app, "bigo-test");
        AdEvents events = new AdEvents();
        DirectAd splash = events.load(new DirectAd(app, "bigo-test", 1));
        assertEquals("bigo-splash", splash.loadedAd.getUnitId());

        splash.show(activity, false);
        events.waitFor("impression");
        Ad.finishShow(true);
        events.waitFor("closed");
        // The close must clear the static current screen ad; a non-null value means the splash
        // still holds the screen.
        assertNull(ScreenAd.currentlyShowing);
        // Resets again so the next test starts without this test's screen state.
        AdEvents.resetScreenState();
    }
}
