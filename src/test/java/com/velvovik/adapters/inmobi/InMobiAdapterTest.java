/*
 * Runs InMobi banner and native ads. Each test initializes MediationSdk with the "inmobi-test" key
 * and loads the ad through AdEvents. It then puts the ad's view on an activity's screen, waits for
 * shown, clicks the banner or the call to action, and waits for click. The banner test checks that
 * the banner's view is InMobi's own InMobiBanner. The native test checks that the ad's headline
 * was bound to the app's text view.
 */
package com.velvovik.adapters.inmobi;

import android.app.Activity;
import android.app.Application;

import com.inmobi.ads.InMobiBanner;
import com.velvovik.internal.content.banner.BannerContentAd;
import com.velvovik.internal.content.nativead.NativeContentAd;
import com.velvovik.sdk.MediationSdk;
import com.velvovik.sdk.nativead.NativeAdViewBinder;
import com.velvovik.testing.AdEvents;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.BannerSize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class InMobiAdapterTest {

    @Test
    public void bannerLoadsThroughInMobiAndReportsImpressionAndClick() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MediationSdk.initialize(app, "inmobi-test");
        BannerContentAd banner = new BannerContentAd(app, "inmobi-test", new BannerSize(320, 50, 0, 0));
        AdEvents events = new AdEvents();
        events.load(banner);
        // The banner's view is InMobi's own banner view.
        assertTrue(banner.view instanceof InMobiBanner);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(banner.view);
        // Shown only follows once the banner is attached to the activity.
        events.waitFor("shown");
        banner.view.performClick();
        events.waitFor("click");
    }

    @Test
    public void nativeAdLoadsThroughInMobiAndReportsImpressionAndClick() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MediationSdk.initialize(app, "inmobi-test");
        NativeContentAd ad = new NativeContentAd(app, "inmobi-test");
        AdEvents events = new AdEvents();
        events.load(ad);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NativeAdViewBinder binder = AdEvents.bindNative(ad, activity);
        // The headline text comes from InMobi's native ad assets.
        assertEquals("Sample ad 1001", binder.headlineView.getText().toString());

        activity.setContentView(binder.container);
        events.waitFor("shown");
        binder.callToActionView.performClick();
        events.waitFor("click");
    }
}
