package com.velvovik.adapters.ysonetwork;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;

import com.velvovik.internal.content.screen.RewardedAd2;
import com.velvovik.sdk.MediationSdk;
import com.velvovik.testing.AdEvents;
import com.ysocorp.ysonetwork.YsoNetwork;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A rewarded ad loaded through the YSO Network adapter (network 18) once the adapter's wait for
 * YsoNetwork's initialization ends, then shown, with the user's click and the completed close
 * played on the YSO Network stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class YsoNetworkAdapterTest {

    @Test
    public void rewardedAdLoadsAfterInitializationShowsAndRewards() throws InterruptedException {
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
