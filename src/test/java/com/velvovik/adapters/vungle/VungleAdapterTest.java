package com.velvovik.adapters.vungle;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;

import com.velvovik.internal.content.nativead.NativeContentAd;
import com.velvovik.internal.content.screen.RewardedAd2;
import com.velvovik.sdk.MediationSdk;
import com.velvovik.sdk.nativead.NativeAdViewBinder;
import com.velvovik.testing.AdEvents;
import com.vungle.ads.VungleAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A rewarded ad through the Liftoff Monetize (Vungle) adapter: the SDK's initialization with the
 * network's settings, the load and the show, with the user's click and the end of the show played
 * on the Vungle stand-in; a native ad bound to the app's views, its impression and the user's
 * click.
 */
@RunWith(RobolectricTestRunner.class)
public class VungleAdapterTest {

    @Test
    public void rewardedLoadsAndShowsThroughVungle() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MediationSdk.initialize(app, "vungle-test");
        AdEvents events = new AdEvents();
        RewardedAd2 ad = events.load(new RewardedAd2(app, "vungle-test"));
        assertEquals(1, ad.loadedAd.getNetworkId());
        assertEquals("Rewarded_V", ad.loadedAd.getUnitId());

        ad.show(activity, false);
        // Vungle reports the start of the show (shown) before the impression.
        events.waitFor("impression");
        VungleAds.performClick();
        events.waitFor("click");
        VungleAds.finishShow(true);
        events.waitFor("closed");

        assertEquals("[loaded, shown, impression, click, reward, closed]", events.list.toString());
    }

    @Test
    public void nativeAdBindsToTheAppsViewsThroughVungle() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MediationSdk.initialize(app, "vungle-test");
        AdEvents events = new AdEvents();
        NativeContentAd ad = events.load(new NativeContentAd(app, "vungle-test"));
        assertEquals(1, ad.loadedAd.getNetworkId());

        NativeAdViewBinder binder = AdEvents.bindNative(ad, activity);
        activity.setContentView(binder.container);
        assertEquals("Install", binder.callToActionView.getText().toString());
        events.waitFor("shown");
        binder.callToActionView.performClick();
        events.waitFor("click");
    }
}
