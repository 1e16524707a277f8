package com.velvovik.internal.bidding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.velvovik.adapters.mintegral.bidding.BiddingInterstitial;
import com.velvovik.internal.content.screen.InterstitialAd2;
import com.velvovik.sdk.MediationSdk;
import com.velvovik.testing.AdEvents;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
}
