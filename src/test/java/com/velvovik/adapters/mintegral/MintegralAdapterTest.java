package com.velvovik.adapters.mintegral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.mbridge.msdk.MBridgeSDK;
import com.velvovik.adapters.mintegral.waterfall.WaterfallInterstitial;
import com.velvovik.internal.content.screen.InterstitialAd2;
import com.velvovik.internal.services.Logger;
import com.velvovik.sdk.MediationSdk;
import com.velvovik.testing.AdEvents;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * An interstitial through the Mintegral adapter (waterfall, no bid): the SDK's initialization
 * with the network's settings (the placement too), the load and the show, with the user's click and close played on
 * the Mintegral stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MintegralAdapterTest {

    @Test
    public void interstitialLoadsAndShowsThroughMintegral() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdEvents.resetScreenState();
        MediationSdk.initialize(app, "mintegral-test");
        AdEvents events = new AdEvents();
        // The debug log names the placement that the handler loads (the network's setting).
        Logger.debugMode = true;
        InterstitialAd2 ad = events.load(new InterstitialAd2(app, "mintegral-test"));
        Logger.debugMode = false;
        assertTrue(ad.loadedAd instanceof WaterfallInterstitial);
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log ->
                log.msg.endsWith("MBNewInterstitialHandler for placement placement_M, unit Interstitial_M")));
        assertEquals(12, ad.loadedAd.getNetworkId());
        assertEquals("Interstitial_M", ad.loadedAd.getUnitId());

        ad.show(activity, false);
        events.waitFor("shown");
        MBridgeSDK.performClick();
        events.waitFor("click");
        MBridgeSDK.closeAd(true);
        events.waitFor("closed");

        assertEquals("[loaded, impression, shown, click, closed]", events.list.toString());
    }
}
