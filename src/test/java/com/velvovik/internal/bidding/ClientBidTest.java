package com.velvovik.internal.bidding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.mbridge.msdk.mbbid.out.BidResponsed;
import com.velvovik.adapters.bigo.BigoAdLoader;
import com.velvovik.adapters.mintegral.bidding.BidRequester;
import com.velvovik.adapters.mintegral.bidding.BiddingInterstitial;
import com.velvovik.internal.content.banner.BannerContentAd;
import com.velvovik.internal.content.screen.InterstitialAd2;
import com.velvovik.internal.content.screen.RewardedAd2;
import com.velvovik.internal.main.MainMediation;
import com.velvovik.internal.mediation.UnitInfo;
import com.velvovik.internal.services.Logger;
import com.velvovik.mediation.core.MediationAd;
import com.velvovik.sdk.MediationSdk;
import com.velvovik.testing.AdEvents;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import sg.bigo.ads.api.Ad;
import unnamed.BannerSize;

/**
 * Bidding rounds with client bids, which bid in the SDK (the Mintegral and Bigo stand-ins bid the
 * request's floor + 0.5, InMobi 20% above it).
 */
@RunWith(RobolectricTestRunner.class)
public class ClientBidTest {
    final Application app = RuntimeEnvironment.getApplication();

    /**
     * The bidder of the network's unit for the format.
     */
    static BidBase bidder(int network, int adType) {
        for (UnitInfo unit : MainMediation.getMainAdapter("client-bid-test").registry.config.units) {
            BidBase bidder = unit.bidder;
            if (bidder != null && unit.network.networkId == network && bidder.loader.adType == adType) return bidder;
        }
        return null;
    }

    @Test
    public void clientBidAboveTheWaterfallWinsAndItsTokenLoads() throws InterruptedException {
        AdEvents.resetScreenState();
        MediationSdk.initialize(app, "client-bid-test");
        AdEvents events = new AdEvents();
        InterstitialAd2 ad = events.load(new InterstitialAd2(app, "client-bid-test"));

        assertEquals("[1:0]", events.codes.toString());
        // the won bid's token loads (the bid path), not the unit (the waterfall path)
        assertTrue(ad.loadedAd instanceof BiddingInterstitial);
        assertEquals(12, ad.loadedAd.getNetworkId());
        assertEquals("Interstitial_M", ad.loadedAd.getUnitId());
        // the unit's bidder, kept for the manager's next load, bids again
        InterstitialAd2 next = new AdEvents().load(new InterstitialAd2(app, "client-bid-test"));
        assertTrue(next.loadedAd instanceof BiddingInterstitial);
    }

    @Test
    public void losingClientBidsGetTheirHeldBackLossNoticesFromALaterRoundOnExpiry() throws InterruptedException {
        AdEvents.resetScreenState();
        MediationSdk.initialize(app, "client-bid-test");
        RewardedAd2 ad = new AdEvents().load(new RewardedAd2(app, "client-bid-test"));
        // the waterfall unit (2.0) is above both bids (0 floor + 0.5): their loss notices wait
        assertEquals(3, ad.loadedAd.getNetworkId());
        BidRequester mintegral = (BidRequester) bidder(12, 6).loadedAd;
        BidResponsed mintegralBid = mintegral.bidResponse;
        BigoAdLoader bigo = (BigoAdLoader) bidder(17, 6).loadedAd;
        Ad.ClientBid bigoBid = (Ad.ClientBid) bigo.bid;
        MediationAd bigoAd = bigo.loadedAd;
        assertEquals(0.5, mintegral.cpm, 1e-9);
        assertNull(mintegralBid.notice);
        assertNull(bigoBid.notice);

        // the next load's round finds the bids expired (their 5 minutes over): the notices go and
        // Bigo's ad is destroyed
        bidder(12, 6).expireTime = bidder(17, 6).expireTime = 1;
        new AdEvents().load(new RewardedAd2(app, "client-bid-test"));
        assertEquals("loss 102", mintegralBid.notice);
        assertEquals("loss 101 2.0 UnityAds", bigoBid.notice);
        assertTrue(bigoAd.isExpired());
    }

    @Test
    public void bidWithoutPriceTakesThePriceOfTheBidUnitOfItsFormat() throws InterruptedException {
        MediationSdk.initialize(app, "client-bid-test");
        BannerContentAd mrec = new AdEvents().load(new BannerContentAd(app, "client-bid-test", new BannerSize(300, 250, 0, 0)));

        // InMobi tells no price at floor 0: the MREC unit's 2.2, not the banner unit's 0
        assertEquals(23, mrec.loadedAd.getNetworkId());
        assertEquals(2.2, mrec.loadedAd.getCpm(), 1e-6);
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
