package com.velvovik.adapters.facebook;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;

import com.facebook.ads.AudienceNetworkAds;
import com.velvovik.internal.content.screen.RewardedAd2;
import com.velvovik.sdk.MediationSdk;
import com.velvovik.testing.AdEvents;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A rewarded video through the Audience Network adapter: the SDK's initialization, the load and
 * the show, with the user's click and the end of the video played on the Audience Network
 * stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class FacebookAdapterTest {

    @Test
    public void rewardedVideoLoadsAndShowsThroughAudienceNetwork() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MediationSdk.initialize(app, "facebook-test");
        AdEvents events = new AdEvents();
        RewardedAd2 ad = events.load(new RewardedAd2(app, "facebook-test"));
        assertEquals(4, ad.loadedAd.getNetworkId());
        assertEquals("Rewarded_FB", ad.loadedAd.getUnitId());

        ad.show(activity, false);
        events.waitFor("shown");
        AudienceNetworkAds.performClick();
        events.waitFor("click");
        AudienceNetworkAds.finishShow(true);
        events.waitFor("closed");

        assertEquals("[loaded, impression, shown, click, reward, closed]", events.list.toString());
    }
}
