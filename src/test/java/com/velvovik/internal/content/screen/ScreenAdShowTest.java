/*
 * Plays full-screen shows of InterstitialAd2 and RewardedAd2 through the Unity Ads adapter and
 * records the app's callbacks, in order, in AdEvents.list. Each test loads with the screen_show,
 * screen_fallback or screen_silent configuration and shows on the activity built in setUp. It then
 * plays the user's click and close with the static UnityAds.performClick and finishShow.
 * ScreenAd.currentlyShowing and Logger.screenAds.nextShowTime are shared by all ads, so setUp
 * resets the screen state and some tests clear nextShowTime to skip the gap after a close. The
 * failure codes checked are 1 with no ad, 11 inside the interval, 12 with another show on screen,
 * 13 with a finished activity, 0 from the network and 2 when the show never answers.
 */
package com.velvovik.internal.content.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.Application;

import com.unity3d.ads.UnityAds;
import com.velvovik.internal.content.AdapterConfig;
import com.velvovik.internal.content.nativead.NativeAdLoader2;
import com.velvovik.internal.services.Logger;
import com.velvovik.mediation.api.MediationAdListener;
import com.velvovik.mediation.core.AdLoadHandler;
import com.velvovik.mediation.core.FullscreenAdContent;
import com.velvovik.mediation.core.InterstitialAdRequest;
import com.velvovik.mediation.core.MediationAd;
import com.velvovik.mediation.core.MediationAdBase;
import com.velvovik.mediation.core.MediationAdapter;
import com.velvovik.sdk.MediationSdk;
import com.velvovik.sdk.base.TaskDispatcher;
import com.velvovik.testing.AdEvents;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.t1;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * Fullscreen shows through the Unity Ads adapter: the app's callbacks as the Unity plugin gets
 * them, with the user's click and close played on the Unity Ads stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenAdShowTest {

    /**
     * Built fresh for every test; showWithoutAnAdOrActivityFails finishes it to make the next show
     * fail.
     */
    Activity activity;

    @Before
    public void setUp() {
        // Clears the shared screen state, so a show or close in an earlier test leaves no ad on
        // screen and no wait before the next show.
        AdEvents.resetScreenState();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Shows the ad and waits for the shown step (100 ms after the impression).
     */
    void show(ScreenAd ad, AdEvents events) throws InterruptedException {
        ad.show(activity, false);
        events.waitFor("shown");
    }

    @Test
    public void interstitialShowReportsShownImpressionClickAndClosed() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        MediationSdk.initialize(app, "screen_show");
        AdEvents events = new AdEvents();
        InterstitialAd2 ad = events.load(new InterstitialAd2(app, "screen_show"));
        show(ad, events);
        UnityAds.performClick();
        events.waitFor("click");
        // Waiting for the first click's analytics record (event 4) before the second click means
        // the final count of 1 shows the second click was never sent, not merely that it was late.
        AdEvents.waitUntil(() -> AdEvents.logCount("\"event\":4") > 0, 0);
        UnityAds.performClick();
        UnityAds.finishShow(true);
        events.waitFor("closed");
        // Gives any late callback or analytics record time to arrive before the lists are checked.
        Thread.sleep(100);

        assertEquals("[loaded, impression, shown, click, click, closed]", events.list.toString());
        // After the close, no ad is current and the shown ad is released.
        assertNull(ScreenAd.currentlyShowing);
        assertNull(ad.loadedAd);
        // the second click of the shown ad sends no click event
        assertEquals(1, AdEvents.logCount("\"event\":4"));
    }

    @Test
    public void rewardedAdRewardsOnClose() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        MediationSdk.initialize(app, "screen_show");
        AdEvents events = new AdEvents();
        RewardedAd2 ad = events.load(new RewardedAd2(app, "screen_show"));
        show(ad, events);
        // finishShow(true) ends the show as completed, which gives the reward before closed;
        // finishShow(false) below ends it early and gives no reward.
        UnityAds.finishShow(true);
        events.waitFor("closed");

        assertEquals("[loaded, impression, shown, reward, closed]", events.list.toString());

        // the next ad, closed before the end, does not reward
        events.list.clear();
        // Clears the gap left by the first close, so the second show is not refused.
        Logger.screenAds.nextShowTime = 0;
        events.load(ad);
        show(ad, events);
        UnityAds.finishShow(false);
        events.waitFor("closed");
        assertEquals("[loaded, impression, shown, closed]", events.list.toString());
    }

    @Test
    public void secondInterstitialInsideTheIntervalIsRefusedWithCode11() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        MediationSdk.initialize(app, "screen_show");
        AdEvents first = new AdEvents();
        AdEvents second = new AdEvents();
        InterstitialAd2 ad = first.load(new InterstitialAd2(app, "screen_show"));
        // Both ads load before the first show; the second is shown only after the first has
        // closed.
        InterstitialAd2 next = second.load(new InterstitialAd2(app, "screen_show"));
        show(ad, first);
        UnityAds.finishShow(true);
        first.waitFor("closed");
        // The 10 s gap after any close has passed; the 60 s interval of the configuration has not.
        Logger.screenAds.nextShowTime = 0;
        next.show(activity, false);
        second.waitFor("show failed 11");

        assertEquals("[loaded, show failed 11]", second.list.toString());
        // The refused show keeps the ad loaded for a later show.
        assertNotNull(next.loadedAd);
    }

    @Test
    public void rewardedUnitWithoutFillFallsBackToAnInterstitial() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        MediationSdk.initialize(app, "screen_fallback");
        AdEvents events = new AdEvents();
        RewardedAd2 ad = events.load(new RewardedAd2(app, "screen_fallback"));
        // As the test name states, the rewarded ad is filled by the configuration's interstitial
        // unit because the rewarded unit has no fill.
        assertEquals("Interstitial_F", ad.loadedAd.getUnitId());
        show(ad, events);
        // Closed before the end: the interstitial that fills a rewarded ad still rewards.
        UnityAds.finishShow(false);
        events.waitFor("closed");

        assertEquals("[loaded, impression, shown, reward, closed]", events.list.toString());
    }

    @Test
    public void showWhileAnotherIsOnScreenFailsWithCode12AndDestroyIsRefused() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        MediationSdk.initialize(app, "screen_show");
        AdEvents first = new AdEvents();
        AdEvents second = new AdEvents();
        InterstitialAd2 ad = first.load(new InterstitialAd2(app, "screen_show"));
        RewardedAd2 next = second.load(new RewardedAd2(app, "screen_show"));
        show(ad, first);
        // The second show is asked while the first ad is still current. Destroy of the showing ad
        // is then refused, so it stays current and keeps its loaded ad until finishShow closes it.
        next.show(activity, false);
        second.waitFor("show failed 12");
        ad.destroy();

        assertEquals("[loaded, show failed 12]", second.list.toString());
        assertSame(ad, ScreenAd.currentlyShowing);
        assertNotNull(ad.loadedAd);
        UnityAds.finishShow(true);
        first.waitFor("closed");
    }

    @Test
    public void showWithoutAnAdOrActivityFails() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        MediationSdk.initialize(app, "screen_show");
        AdEvents events = new AdEvents();
        InterstitialAd2 ad = events.listen(new InterstitialAd2(app, "screen_show"));
        ad.show(activity, false);
        events.waitFor("show failed 1");
        events.load(ad);
        // With the ad now loaded, finishing the activity makes the next show fail with 13 instead
        // of 1.
        activity.finish();
        ad.show(activity, false);
        events.waitFor("show failed 13");

        assertEquals("[show failed 1, loaded, show failed 13]", events.list.toString());
        // Code 13 keeps the ad for a later show.
        assertNull(ScreenAd.currentlyShowing);
        assertNotNull(ad.loadedAd);
    }

    @Test
    public void showWithAutoShowWaitsForTheAdToLoad() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        MediationSdk.initialize(app, "screen_show");
        AdEvents events = new AdEvents();
        InterstitialAd2 ad = events.listen(new InterstitialAd2(app, "screen_show"));
        // With auto-show on, a show asked before any load raises no failure; it is played once the
        // load completes.
        ad.setAutoShowEnabled(true);
        ad.show(activity, false);
        ad.loadAd(0);
        events.waitFor("shown");

        assertEquals("[loaded, impression, shown]", events.list.toString());
        UnityAds.finishShow(true);
        events.waitFor("closed");
        ad.destroy();
    }

    @Test
    public void showFailedByTheNetworkDropsTheAdAndAutoloadReloads() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        MediationSdk.initialize(app, "screen_show");
        AdEvents events = new AdEvents();
        InterstitialAd2 ad = events.load(new InterstitialAd2(app, "screen_show"));
        MediationAd failed = ad.loadedAd;
        events.list.clear();
        ad.setAutoLoad(true);
        // The failed show reports code 0 and drops the content, and autoload then brings a new ad.
        UnityAds.failNextShow();
        ad.show(activity, false);
        events.waitFor("loaded");

        assertEquals("[show failed 0, loaded]", events.list.toString());
        // the tracking record names the unit that served the ad
        String record = "\"reason\":128,\"cas_id\":\"screen_show\",\"unit\":\"Waterfall\"";
        AdEvents.waitUntil(() -> AdEvents.logCount(record) > 0, 0);
        assertEquals(1, AdEvents.logCount(record));
        assertNull(ScreenAd.currentlyShowing);
        // assertNotSame shows the reload replaced the failed content instead of keeping it.
        assertNotSame(failed, ad.loadedAd);
        ad.destroy();
    }

    /**
     * A network (id 92) whose full-screen ads never report back from their show.
     */
    static final class SilentNetwork extends MediationAdapter {
        SilentNetwork() {
            config = new AdapterConfig(92);
        }

        @Override
        public AdLoadHandler loadAd(InterstitialAdRequest request) {
            // Every load succeeds on a posted task with a SilentAd, so only the show path is under
            // test.
            NativeAdLoader2 loader = (NativeAdLoader2) request;
            TaskDispatcher.post(() -> loader.onContentLoaded(new SilentAd(), null));
            return null;
        }
    }

    /**
     * show ignores its listener, so no impression, failure or close ever comes back.
     */
    static final class SilentAd extends MediationAdBase implements FullscreenAdContent {
        @Override
        public void show(MediationAdListener listener) {
        }
    }

    @Test
    public void showThatNeverReportsBackFailsAfterTheSessionTimeout() throws InterruptedException {
        // A new SilentNetwork is set as the adapter for id 92 before initializing, so the loads of
        // screen_silent reach it.
        t1.network(92).adapter = new SilentNetwork();
        Application app = RuntimeEnvironment.getApplication();
        MediationSdk.initialize(app, "screen_silent");
        AdEvents events = new AdEvents();
        InterstitialAd2 ad = events.load(new InterstitialAd2(app, "screen_silent"));
        ad.show(activity, false);
        // Running the pending tasks starts the show; the ad stays current because nothing answers.
        ShadowLooper.idleMainLooper();
        assertSame(ad, ScreenAd.currentlyShowing);
        // Moving the clock by SHOW_TIMEOUT_MS ends the wait: the show fails with code 2 and the ad
        // is no longer current.
        ShadowLooper.idleMainLooper(ScreenAd.SHOW_TIMEOUT_MS, TimeUnit.MILLISECONDS);

        assertEquals("[loaded, show failed 2]", events.list.toString());
        assertNull(ScreenAd.currentlyShowing);
    }
}
