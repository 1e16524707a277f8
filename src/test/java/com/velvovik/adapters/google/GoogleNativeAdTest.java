/*
 * Checks native ads that Google serves. The first test binds the loaded ad to the app's views
 * through AdEvents.bindNative and checks that the texts and Google's own views were placed. It
 * also checks that the app's layout was moved under Google's NativeAdView, and then that attaching
 * the container to an activity yields the shown and click events. The second test loads from the
 * "Core" unit's settings and reads the cpm once the ad is on screen.
 */
package com.velvovik.adapters.google;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.AdChoicesView;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.velvovik.internal.content.nativead.NativeContentAd;
import com.velvovik.sdk.MediationSdk;
import com.velvovik.sdk.nativead.NativeAdViewBinder;
import com.velvovik.testing.AdEvents;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A native ad through the Google adapter (network 0): loaded, bound to the app's views inside a
 * Google NativeAdView, its impression on screen and a click on the call to action.
 */
@RunWith(RobolectricTestRunner.class)
public class GoogleNativeAdTest {

    @Test
    public void nativeAdLoadsThroughGoogleAndBindsToTheAppViews() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MediationSdk.initialize(app, "google-native-test");
        NativeContentAd ad = new NativeContentAd(app, "google-native-test");
        AdEvents events = new AdEvents();
        events.load(ad);
        // 0 is Google's network id, so the "google-native-test" settings led the mediation to the
        // Google adapter.
        assertEquals(0, ad.loadedAd.getNetworkId());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NativeAdViewBinder binder = AdEvents.bindNative(ad, activity);
        FrameLayout container = binder.container;
        FrameLayout content = binder.content;
        // The headline and call-to-action texts come from the loaded Google ad's assets.
        assertEquals("Sample ad app-1/native", binder.headlineView.getText().toString());
        assertEquals("Install", binder.callToActionView.getText().toString());
        // The media and AdChoices slots each get Google's own view as their first child.
        assertTrue(binder.mediaView.getChildAt(0) instanceof MediaView);
        assertTrue(binder.adChoicesView.getChildAt(0) instanceof AdChoicesView);
        // the app's layout now sits in Google's NativeAdView
        assertTrue(container.getChildAt(0) instanceof NativeAdView);
        // The content's parent is the NativeAdView itself, so the app's layout was re-parented,
        // not copied.
        assertEquals(container.getChildAt(0), content.getParent());

        // Shown is only reported once the container is attached to the activity's window.
        activity.setContentView(container);
        events.waitFor("shown");
        binder.callToActionView.performClick();
        events.waitFor("click");
    }

    @Test
    public void bridgedNativeAdReportsTheCoreAdPrice() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MediationSdk.initialize(app, "google-core-test");
        NativeContentAd ad = new NativeContentAd(app, "google-core-test");
        AdEvents events = new AdEvents();
        events.load(ad);
        // Google's native ad of the "Core" unit maps the core ad that this SDK's own mediation
        // loaded from Moloco (8), priced 2.5.
        assertEquals(8, ((NativeAdapter) ad.loadedAd).wrapper.coreAd.getNetworkId());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NativeAdViewBinder binder = AdEvents.bindNative(ad, activity);
        activity.setContentView(binder.container);
        events.waitFor("shown");
        // Read after shown, so the check sees the price in place once the ad is on screen.
        assertEquals(2.5, ad.loadedAd.getCpm(), 1e-9);
    }
}
