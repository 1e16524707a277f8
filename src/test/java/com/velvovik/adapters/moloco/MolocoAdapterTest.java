package com.velvovik.adapters.moloco;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;

import com.moloco.sdk.publisher.FullscreenAd;
import com.velvovik.internal.content.screen.RewardedAd2;
import com.velvovik.sdk.MediationSdk;
import com.velvovik.testing.AdEvents;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A rewarded ad through the Moloco adapter (network 8): the load and the show, with the user's
 * click and the rewarded close played on the Moloco stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MolocoAdapterTest {

    @Test
    public void rewardedLoadsAndShowsThroughMoloco() throws InterruptedException {
        AdEvents.resetScreenState();
        Application app = RuntimeEnvironment.getApplication();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MediationSdk.initialize(app, "hd-test");
        AdEvents events = new AdEvents();
        RewardedAd2 ad = events.load(new RewardedAd2(app, "hd-test"));
        assertEquals(8, ad.loadedAd.getNetworkId());

        ad.show(activity, false);
        events.waitFor("shown");
        FullscreenAd.userClick();
        events.waitFor("click");
        // The true argument is the rewarded close, so a reward is expected before closed.
        FullscreenAd.userClose(true);
        events.waitFor("closed");
        AdEvents.resetScreenState();

        // Here impression comes before shown, and reward comes between click and closed.
        assertEquals("[loaded, impression, shown, click, reward, closed]", events.list.toString());
    }
}
