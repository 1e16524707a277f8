package com.velvovik.adapters.maticoo;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;

import com.maticoo.sdk.ad.video.RewardedVideoAd;
import com.velvovik.internal.content.screen.RewardedAd2;
import com.velvovik.sdk.MediationSdk;
import com.velvovik.testing.AdEvents;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A rewarded ad through the Maticoo adapter: the SDK's initialization with the network's
 * settings, the load and the show, with the user's click and the end of the video played on the
 * Maticoo stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MaticooAdapterTest {

    @Test
    public void rewardedLoadsAndShowsThroughMaticoo() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MediationSdk.initialize(app, "maticoo-test");
        AdEvents events = new AdEvents();
        RewardedAd2 ad = events.load(new RewardedAd2(app, "maticoo-test"));
        assertEquals(21, ad.loadedAd.getNetworkId());
        assertEquals("Rewarded_M", ad.loadedAd.getUnitId());

        ad.show(activity, false);
        events.waitFor("shown");
        events.waitFor("impression");
        RewardedVideoAd.userClick();
        events.waitFor("click");
        RewardedVideoAd.userClose(true);
        events.waitFor("closed");

        assertEquals("[loaded, impression, shown, click, reward, closed]", events.list.toString());
    }
}
