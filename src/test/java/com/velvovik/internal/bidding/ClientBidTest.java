package com.velvovik.internal.bidding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.velvovik.adapters.mintegral.bidding.BiddingInterstitial;
import com.velvovik.internal.content.screen.InterstitialAd2;
import com.velvovik.internal.services.Logger;
import com.velvovik.sdk.MediationSdk;
import com.velvovik.testing.AdEvents;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * A bidding round with a client bid: a Mintegral bidding unit bids in the SDK (the stand-in bids
 * 1.0) above the Unity Ads waterfall unit (0.3), so the bid wins and its token loads.
 */
@RunWith(RobolectricTestRunner.class)
public class ClientBidTest {

    @Test
    public void clientBidAboveTheWaterfallWinsAndItsTokenLoads() throws InterruptedException {
        AdEvents.resetScreenState();
        MediationSdk.initialize(RuntimeEnvironment.getApplication(), "client-bid-test");
        AdEvents events = new AdEvents();
        InterstitialAd2 ad = events.load(new InterstitialAd2(RuntimeEnvironment.getApplication(), "client-bid-test"));

        assertEquals("[1:0]", events.codes.toString());
        // the won bid's token loads (the bid path), not the unit (the waterfall path)
        assertTrue(ad.loadedAd instanceof BiddingInterstitial);
        assertEquals(12, ad.loadedAd.getNetworkId());
        assertEquals("Interstitial_M", ad.loadedAd.getUnitId());
    }

    @Test
    public void wonBidLoadLogsItsLatencyFromTheWin() throws InterruptedException {
        AdEvents.resetScreenState();
        Logger.debugMode = true;
        MediationSdk.initialize(RuntimeEnvironment.getApplication(), "client-bid-bigo");
        AdEvents events = new AdEvents();
        InterstitialAd2 ad = events.load(new InterstitialAd2(RuntimeEnvironment.getApplication(), "client-bid-bigo"));
        Logger.debugMode = false;

        assertEquals(17, ad.loadedAd.getNetworkId());
        // Bigo's bid is its loaded ad, handed to the won bid's request: "Content loaded $1.000 [N ms]"
        String line = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("CAS.AI")) {
            if (item.msg.startsWith("Bidding > Bigo: BigoInterstitialAd: Content loaded")) line = item.msg;
        }
        long latency = Long.parseLong(line.substring(line.indexOf('[') + 1, line.indexOf(" ms]")));
        assertTrue(line, latency < 10000);
    }
}
