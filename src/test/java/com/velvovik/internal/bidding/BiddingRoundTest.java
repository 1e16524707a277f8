package com.velvovik.internal.bidding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.t1;
import com.pubmatic.openwrap.BidServer;
import com.velvovik.internal.content.screen.InterstitialAd2;
import com.velvovik.internal.content.screen.RewardedAd2;
import com.velvovik.internal.content.screen.ScreenAd;
import com.velvovik.sdk.MediationSdk;
import com.velvovik.testing.AdEvents;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

/**
 * A bidding round with a server-to-server bidding unit (against the local bid server that bids
 * the floor + 0.5: PubMatic for interstitials, Pangle for rewarded ads) and a Unity Ads waterfall
 * unit.
 */
@RunWith(RobolectricTestRunner.class)
public class BiddingRoundTest {
    BidServer server;
    final AdEvents events = new AdEvents();

    void start(double maxPrice) throws IOException {
        server = new BidServer(maxPrice);
        MediationSdk.initialize(RuntimeEnvironment.getApplication(), "bidding-test");
        for (int network : new int[]{28, 19}) {
            t1.B(network).getAdapter(true).getConfig$com_velvovik_sdk_android_release()
                    .putExtra(server.getEndpoint(), "endpoint");
        }
    }

    @Before
    public void setUp() {
        AdEvents.resetScreenState();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    void load(ScreenAd ad, String notice) throws InterruptedException {
        events.listen(ad).loadAd(0);
        AdEvents.waitUntil(() -> !events.codes.isEmpty() && server.received.toString().contains(notice), 0);
    }

    @Test
    public void bidAboveTheWaterfallWinsAndItsMarkupLoads() throws Exception {
        start(10.0);
        InterstitialAd2 ad = new InterstitialAd2(RuntimeEnvironment.getApplication(), "bidding-test");
        load(ad, "/win");

        assertEquals("[1:0]", events.codes.toString());
        assertEquals(28, ad.loadedAd.getNetworkId());
        assertEquals("pm-interstitial", ad.loadedAd.getUnitId());
        assertEquals("crid-pm-interstitial", ad.loadedAd.getCreativeId());
        assertEquals(0.51, ad.loadedAd.getCpm(), 1e-9);
        String request = server.received.get(0);
        assertTrue(request, request.contains("\"tagid\":\"pm-interstitial\",\"bidfloor\":0.01"));
        assertTrue(request, request.contains("\"wrapper\":{\"profileid\":1165,\"clientconfig\":1}"));
        // no rival: the clearing price is 80% of the bid
        assertTrue(server.received.get(1).startsWith("/win?price=0.408"));
    }

    @Test
    public void waterfallUnitAboveTheBidWinsAndTheBidGetsItsLossNotice() throws Exception {
        start(10.0);
        RewardedAd2 ad = new RewardedAd2(RuntimeEnvironment.getApplication(), "bidding-test");
        load(ad, "/loss");

        assertEquals("[1:0]", events.codes.toString());
        assertEquals(3, ad.loadedAd.getNetworkId());
        assertTrue(server.received.get(0), server.received.get(0).contains("\"adx_id\":296"));
        // Pangle reports "lost to a higher bid" (102) for a loss to the waterfall (103)
        assertEquals("/loss?reason=102&price=2.0", server.received.get(1));
    }

    @Test
    public void noBidLeavesTheLoadToTheWaterfall() throws Exception {
        start(0.2);
        InterstitialAd2 ad = new InterstitialAd2(RuntimeEnvironment.getApplication(), "bidding-test");
        load(ad, "/openrtb");

        assertEquals("[1:0]", events.codes.toString());
        assertEquals(3, ad.loadedAd.getNetworkId());
        assertEquals(1, server.received.size());
    }
}
