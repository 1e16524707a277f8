package com.velvovik.adapters.ironsource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ironsource.mediationsdk.IronSource;
import com.velvovik.adapters.ironsource.demand.IronSourceDemandOnlyAdapter;
import com.velvovik.internal.content.banner.BannerContentAd;
import com.velvovik.internal.content.screen.InterstitialAd2;
import com.velvovik.sdk.MediationSdk;
import com.velvovik.testing.AdEvents;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.BannerSize;

/**
 * An interstitial through the ironSource adapter's demand-only API (the default SDK of network
 * 14): the SDK's initialization with the network's settings, the load by instance id and the show,
 * with the user's click and close played on the ironSource stand-in. A banner of each of the
 * network's SDKs reports the user's click on its view; the ironSource Ads and LevelPlay ones run in
 * sandboxes of their own (the Config makes them), since the network's adapter keeps its SDK.
 */
@RunWith(RobolectricTestRunner.class)
public class IronSourceAdapterTest {

    @Test
    public void interstitialLoadsAndShowsThroughDemandOnly() throws InterruptedException {
        // The demand-only API loads in an Activity: the app initializes the SDK from one.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdEvents.resetScreenState();
        MediationSdk.initialize(activity, "ironsource-test");
        AdEvents events = new AdEvents();
        InterstitialAd2 ad = events.load(new InterstitialAd2(activity, "ironsource-test"));
        assertTrue(ad.loadedAd instanceof IronSourceDemandOnlyAdapter);
        assertEquals(14, ad.loadedAd.getNetworkId());
        assertEquals("Interstitial_IS", ad.loadedAd.getUnitId());

        ad.show(activity, false);
        events.waitFor("shown");
        IronSource.performClick();
        events.waitFor("click");
        IronSource.finishShow(true);
        events.waitFor("closed");

        assertEquals("[loaded, impression, shown, click, closed]", events.list.toString());
    }

    @Test
    public void demandOnlyBannerReportsTheUsersClick() throws InterruptedException {
        bannerReportsTheUsersClick("ironsource-test");
    }

    @Test
    @Config(instrumentedPackages = "com.unity3d.ironsourceads")
    public void ironSourceAdsBannerReportsTheUsersClick() throws InterruptedException {
        bannerReportsTheUsersClick("ironsource-ads-test");
    }

    @Test
    @Config(instrumentedPackages = "com.unity3d.mediation")
    public void levelPlayBannerReportsTheUsersClick() throws InterruptedException {
        bannerReportsTheUsersClick("levelplay-banner-test");
    }

    static void bannerReportsTheUsersClick(String appKey) throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MediationSdk.initialize(activity, appKey);
        AdEvents events = new AdEvents();
        BannerContentAd banner = events.load(new BannerContentAd(activity, appKey, new BannerSize(320, 50, 0, 0)));
        assertEquals(14, banner.loadedAd.getNetworkId());
        activity.setContentView(banner.view);
        banner.view.performClick();
        events.waitFor("click");
    }
}
