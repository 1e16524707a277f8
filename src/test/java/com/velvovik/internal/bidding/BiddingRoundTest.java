package com.velvovik.internal.bidding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.t1;
import com.pubmatic.openwrap.BidServer;
import com.velvovik.adapters.pubmatic.MarkupAd;
import com.velvovik.internal.content.AdapterConfig;
import com.velvovik.internal.content.banner.BannerContentAd;
import com.velvovik.internal.content.screen.InterstitialAd2;
import com.velvovik.internal.content.screen.RewardedAd2;
import com.velvovik.internal.content.screen.ScreenAd;
import com.velvovik.internal.main.MainAdAdapter;
import com.velvovik.internal.main.MainMediation;
import com.velvovik.internal.mediation.AgentGroup;
import com.velvovik.sdk.MediationSdk;
import com.velvovik.testing.AdEvents;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.lang.ref.WeakReference;

import unnamed.BannerSize;

/**
 * A bidding round with a server-to-server bidding unit (against the local bid server that bids
 * the floor + 0.5: PubMatic for interstitials, Pangle for rewarded ads; Google and Liftoff with
 * their signals) and a Unity Ads waterfall unit.
 */
@RunWith(RobolectricTestRunner.class)
public class BiddingRoundTest {
    // One server for the class: the manager keeps its bidders, and their endpoints, across tests.
    static BidServer server;
    final AdEvents events = new AdEvents();

    void start(double maxPrice) throws IOException {
        if (server == null) server = new BidServer(maxPrice);
        server.maxPrice = maxPrice;
        server.received.clear();
        MediationSdk.initialize(RuntimeEnvironment.getApplication(), "bidding-test");
        for (int network : new int[]{28, 19, 0, 1}) {
            AdapterConfig settings = t1.network(network).getAdapter(true).getConfig();
            settings.putExtra(server.getEndpoint(), "endpoint");
            settings.putExtra(null, "bid_floor");
        }
    }

    @Before
    public void setUp() {
        AdEvents.resetScreenState();
    }

    @AfterClass
    public static void tearDown() {
        server.stop();
        server = null;
    }

    void load(ScreenAd ad, String notice) throws InterruptedException {
        events.listen(ad).loadAd(0);
        AdEvents.waitUntil(() -> !events.codes.isEmpty() && server.received.toString().contains(notice), 0);
    }

    /**
     * How many times the text is in the requests that the bid server got.
     */
    static int count(String text) {
        return server.received.toString().split(text, -1).length - 1;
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

    @Test
    public void wonRewardedMarkupRewardsOnCloseReportsTheClickAndBillsAtTheImpression() throws Exception {
        start(10.0);
        // a Pangle floor of 3.00 puts the bid (3.50) above the waterfall unit (2.0)
        t1.network(19).getAdapter(true).getConfig().putExtra(300, "bid_floor");
        RewardedAd2 ad = new RewardedAd2(RuntimeEnvironment.getApplication(), "bidding-test");
        load(ad, "/win");
        assertTrue(ad.loadedAd instanceof MarkupAd);
        assertEquals(3.5, ad.loadedAd.getCpm(), 1e-9);
        assertEquals(2, server.received.size());

        ad.show(Robolectric.buildActivity(Activity.class).setup().get(), false);
        events.waitFor("shown");
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup content = dialog.findViewById(android.R.id.content);
        content.getChildAt(0).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        dialog.dismiss();
        events.waitFor("closed");
        AdEvents.waitUntil(() -> server.received.size() > 2, 10);

        assertEquals("[loaded, shown, impression, click, reward, closed]", events.list.toString());
        // the billing notice at the clearing price: 80% of the bid, no rival above the floor
        assertTrue(server.received.get(2), server.received.get(2).startsWith("/bill?price=2.8"));
    }

    @Test
    public void signalsOfGoogleAndLiftoffBidOnTheServerAndTheWonBidsLoad() throws Exception {
        start(10.0);
        MediationSdk.initialize(RuntimeEnvironment.getApplication(), "signal-bid-test");
        InterstitialAd2 interstitial = new InterstitialAd2(RuntimeEnvironment.getApplication(), "signal-bid-test");
        load(interstitial, "/win");
        RewardedAd2 rewarded = new RewardedAd2(RuntimeEnvironment.getApplication(), "signal-bid-test");
        events.codes.clear();
        load(rewarded, "bid-token");
        AdEvents.waitUntil(() -> server.received.size() > 3, 0);

        assertEquals(0, interstitial.loadedAd.getNetworkId());
        assertEquals(1, rewarded.loadedAd.getNetworkId());
        assertEquals("/openrtb/2.5?tagid=ca-app-pub-3940256099942544%2F1033173712&bidfloor=0.01 signals:INTERSTITIAL",
                server.received.get(0));
        assertTrue(server.received.get(2), server.received.get(2).endsWith("bidfloor=0.01 bid-token"));
    }

    @Test
    public void billingNoticeGoesOnceWithTheWonAdNotWithALaterAdOfThePlacement() throws Exception {
        start(10.0);
        InterstitialAd2 ad = new InterstitialAd2(RuntimeEnvironment.getApplication(), "bidding-test");
        ad.setPlacement("level_end");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        load(ad, "/win");
        ad.show(activity, false);
        AdEvents.waitUntil(() -> count("/bill") > 0, 100);
        ShadowDialog.getLatestDialog().dismiss();
        events.waitFor("closed");
        // no bid in the next round: the waterfall's ad loads and shows
        server.maxPrice = 0.2;
        AdEvents.resetScreenState();
        events.codes.clear();
        load(ad, "/openrtb");
        assertEquals("[1:0]", events.codes.toString());
        assertEquals(3, ad.loadedAd.getNetworkId());
        ad.show(activity, false);
        AdEvents.waitUntil(() -> count("/bill") > 1, 0);

        // the bidder bid again; the billing notice went once, with the won ad
        assertEquals(server.received.toString(), 2, count("/openrtb"));
        assertEquals(server.received.toString(), 1, count("/bill"));
    }

    @Test
    public void wonSignalBidderBidsAgainAndHoldsUpNoThinBannerRound() throws Exception {
        start(10.0);
        MediationSdk.initialize(RuntimeEnvironment.getApplication(), "signal-bid-test");
        BannerContentAd banner = new AdEvents().load(new BannerContentAd(RuntimeEnvironment.getApplication(), "signal-bid-test", new BannerSize(320, 50, 0, 0)));
        assertEquals(0, banner.loadedAd.getNetworkId());
        // a thin banner's round leaves the banner bidder out, and ends
        BannerContentAd thin = new AdEvents().load(new BannerContentAd(RuntimeEnvironment.getApplication(), "signal-bid-test", new BannerSize(320, 32, 0, 0)));
        assertEquals(3, thin.loadedAd.getNetworkId());
        // the banner's next round has the bidder's bid again
        new AdEvents().load(banner);
        assertEquals(server.received.toString(), 2, count("signals:BANNER"));
    }

    /**
     * Whether the manager's load has asked the bidder of its unit for a bid.
     */
    static boolean asked(MainAdAdapter manager, int unit) {
        BidBase bidder = manager.isInitialized() ? manager.registry.config.units[unit].bidder : null;
        return bidder != null && bidder.status == 10;
    }

    @Test
    public void twoBidsBackTogetherEndTheRoundOnceAndTheBestBidLoads() throws Exception {
        start(10.0);
        MediationSdk.initialize(RuntimeEnvironment.getApplication(), "two-bidders-test");
        // Google bids 2.00, Liftoff 0.51, the waterfall unit is priced 0.30
        t1.network(0).getAdapter(true).getConfig().putExtra(150, "bid_floor");
        InterstitialAd2 ad = new InterstitialAd2(RuntimeEnvironment.getApplication(), "two-bidders-test");
        events.listen(ad).loadAd(0);
        // The round asks both bidders (task by task, before their signals are collected). Both
        // bids come back on their worker threads before either tells the round, so each finds
        // the round finished and posts its end before the main looper runs.
        MainAdAdapter manager = MainMediation.getMainAdapter("two-bidders-test");
        for (int i = 0; i < 500 && !(asked(manager, 0) && asked(manager, 1)); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
            Thread.sleep(1);
        }
        BidBase google = manager.registry.config.units[0].bidder, liftoff = manager.registry.config.units[1].bidder;
        WeakReference<AgentGroup> round = google.session.groupRef;
        google.session.groupRef = liftoff.session.groupRef = null;
        AdEvents.waitUntil(() -> google.status == 1 && liftoff.status == 1, 0);
        google.session.groupRef = liftoff.session.groupRef = round;
        google.notifyGroup(true);
        liftoff.notifyGroup(true);
        AdEvents.waitUntil(() -> !events.codes.isEmpty() && count("/win") > 0 && count("/loss") > 0, 10);

        assertEquals("[1:0]", events.codes.toString());
        assertEquals(0, ad.loadedAd.getNetworkId());
        assertEquals(2.0, ad.loadedAd.getCpm(), 1e-9);
    }
}
