/*
 * Runs InterstitialAd2 loads through a network with id 90 and checks what the listener and the log
 * record. That network picks its answer from the unit id. Each test initializes MediationSdk with
 * an app key whose configuration lists the units to try. It then either calls loadAd(0) or turns
 * on autoload through the shared load helper. Network posts its answers through TaskDispatcher
 * instead of giving them inside loadAd, so the tests either wait with AdEvents or step the main
 * looper, which moves the clock to reach timeouts and reload delays. Logger.debugMode and the
 * screen-ad state are static, so setUp and tearDown reset them between tests.
 */
package com.velvovik.internal.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;

import com.velvovik.internal.content.nativead.NativeAdLoader2;
import com.velvovik.internal.content.screen.InterstitialAd2;
import com.velvovik.internal.mediation.ObjectHolder;
import com.velvovik.internal.services.Logger;
import com.velvovik.mediation.api.MediationAdListener;
import com.velvovik.mediation.core.AdLoadHandler;
import com.velvovik.mediation.core.FullscreenAdContent;
import com.velvovik.mediation.core.InterstitialAdRequest;
import com.velvovik.mediation.core.MediationAdBase;
import com.velvovik.mediation.core.MediationAdapter;
import com.velvovik.sdk.MediationSdk;
import com.velvovik.sdk.base.LinkedNode;
import com.velvovik.sdk.base.TaskDispatcher;
import com.velvovik.testing.AdEvents;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.t1;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import unnamed.MediationError;

/**
 * Rules of the load path, through a network (id 90) whose unit ids say the answer: "codeN" fails
 * with code N, "silent" never answers, any other id loads.
 */
@RunWith(RobolectricTestRunner.class)
public class LoadRulesTest {

    /**
     * Answers each load from the request's unit id. "silent" gets no answer. An id starting with
     * "code" fails with the number after those four letters. Any other id loads an Ad. Example:
     * unit id "code6" gives substring(4) = "6", so MediationError 6 is reported.
     */
    static final class Network extends MediationAdapter {
        Network() {
            config = new AdapterConfig(90);
        }

        @Override
        public AdLoadHandler loadAd(InterstitialAdRequest request) {
            // The cast relies on the core passing a NativeAdLoader2 as the request; any other
            // request type throws ClassCastException here.
            final NativeAdLoader2 loader = (NativeAdLoader2) request;
            // Returning before anything is posted leaves the request with no answer at all, so
            // only the configured load timeout can move the load on.
            if (loader.unitId.equals("silent")) return null;
            // The answer is posted instead of given inside loadAd, so loadAd returns first and the
            // result arrives as a later task, as it would from a real network.
            TaskDispatcher.post(new Runnable() {
                @Override
                public void run() {
                    // An id of just "code", with no digits after it, makes parseInt throw inside
                    // the posted task instead of reporting an error.
                    if (loader.unitId.startsWith("code")) {
                        loader.onError(new MediationError(Integer.parseInt(loader.unitId.substring(4)), null));
                    } else {
                        loader.onContentLoaded(new Ad(), null);
                    }
                }
            });
            return null;
        }
    }

    /**
     * Full-screen content whose show does nothing, so it never reports an impression or a close;
     * these tests only look at loading.
     */
    static final class Ad extends MediationAdBase implements FullscreenAdContent {
        @Override
        public void show(MediationAdListener listener) {
        }
    }

    @Before
    public void setUp() {
        // A new Network is set as the adapter before each test, ahead of the
        // MediationSdk.initialize call in load, so every load below reaches its loadAd.
        t1.network(90).adapter = new Network();
        // no gap left by a screen ad closed in an earlier test
        AdEvents.resetScreenState();
    }

    @After
    public void tearDown() {
        // debugMode is static, so a test that turns it on would otherwise leave verbose logging on
        // for every later test in the same process.
        Logger.debugMode = false;
    }

    /**
     * Initializes the SDK for appKey, registers events as the ad's listener and starts a load.
     * With autoLoad the test relies on setAutoLoad(true) to start it; otherwise it issues one
     * loadAd(0). It returns at once, without waiting for any result.
     */
    static InterstitialAd2 load(String appKey, AdEvents events, boolean autoLoad) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        MediationSdk.initialize(app, appKey);
        InterstitialAd2 ad = events.listen(new InterstitialAd2(app, appKey));
        if (autoLoad) ad.setAutoLoad(true);
        else ad.loadAd(0);
        return ad;
    }

    /**
     * True once at least one captured log line contains the text, as counted by AdEvents.logCount.
     */
    static boolean logged(String text) {
        return AdEvents.logCount(text) > 0;
    }

    /**
     * As the test name states, a failure with code 2 or 6 moves on to the next unit, so
     * rules_retry ends on unit "ok". rules_noretry reports a 2:3 result instead of trying later
     * units.
     */
    @Test
    public void coreUnitsRetryNextUnitOnlyOnCodes2And6() throws InterruptedException {
        AdEvents events = new AdEvents();
        InterstitialAd2 ad = load("rules_retry", events, false);
        events.waitForEvents(1);
        assertEquals("[1:0]", events.codes.toString());
        assertEquals("ok", ad.loadedAd.getUnitId());

        AdEvents other = new AdEvents();
        load("rules_noretry", other, false);
        other.waitForEvents(1);
        assertEquals("[2:3]", other.codes.toString());
    }

    @Test
    public void coreUnitWithoutIdOrAnswerGivesWayToTheNextCoreUnitAtItsPrice() throws InterruptedException {
        AdEvents events = new AdEvents();
        InterstitialAd2 ad = load("rules_core", events, false);
        // Task by task, the clock moved to each: the unit without id is dropped, the next one does
        // not answer within its load_timeout.
        for (int i = 0; i < 200 && events.codes.isEmpty(); i++) {
            // The loop ends at the first recorded code or after 200 tasks. The 5 ms sleep lets
            // answers posted from other threads arrive before the next step.
            Shadows.shadowOf(Looper.getMainLooper()).runOneTask();
            Thread.sleep(5);
        }
        assertEquals("[1:0]", events.codes.toString());
        assertEquals("ok", ad.loadedAd.getUnitId());
        // A delta of 0 checks the price exactly: the loaded ad carries the 2.0 of the core unit it
        // came from.
        assertEquals(2.0, ad.loadedAd.getCpm(), 0.0);
    }

    @Test
    public void noFillWhenEveryUnitFailsAndAutoloadBacksOff() throws InterruptedException {
        AdEvents events = new AdEvents();
        InterstitialAd2 ad = load("rules_nofill", events, true);
        events.waitForEvents(1);
        assertEquals("[2:3]", events.codes.toString());
        // the analytics event is logged on a background thread
        AdEvents.waitUntil(() -> logged("{\"event\":1,\"format\":\"Interstitial\",\"error_code\":3"), 0);
        assertTrue(logged("{\"event\":1,\"format\":\"Interstitial\",\"error_code\":3"));
        // reload_delay_sec 1: the n-th reload waits n seconds
        assertTrue(logged("Wait of automatic load ad after 1000 ms"));
        // Idling exactly the first delay, 1000 ms, fires the first reload. It fails the same way,
        // so the second wait is logged as 2000 ms.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        events.waitForEvents(2);
        assertEquals("[2:3, 2:3]", events.codes.toString());
        assertTrue(logged("Wait of automatic load ad after 2000 ms"));
        // A retryCount of 2 matches the second wait of 2000 ms: one second of delay per count.
        assertEquals(2, ad.retryCount);
    }

    @Test
    public void unitThatDoesNotAnswerWithinLoadTimeoutGivesWayToTheNext() throws InterruptedException {
        Logger.debugMode = true;
        AdEvents events = new AdEvents();
        InterstitialAd2 ad = load("rules_timeout", events, false);
        // The "Load Ad [silent" line is written only with debugMode on. Waiting for it ensures the
        // silent unit's request has started before the clock moves. The test relies on the next
        // 1000 ms passing that unit's load_timeout.
        AdEvents.waitUntil(() -> logged("Load Ad [silent"), 0);
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        events.waitForEvents(1);
        assertEquals("[1:0]", events.codes.toString());
        assertEquals("ok", ad.loadedAd.getUnitId());
    }

    @Test
    public void loadAfterATimedOutCoreUnitStartsWithAFreshTimeout() throws InterruptedException {
        Logger.debugMode = true;
        AdEvents events = new AdEvents();
        InterstitialAd2 ad = load("rules_core_timeout", events, false);
        AdEvents.waitUntil(() -> logged("Load Ad [silent"), 0);
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        events.waitForEvents(1);
        // A second load right after the first result must not inherit the silent unit's timer: no
        // "After timeout" line may appear, and the loaded content's elapsed time must not be
        // negative.
        ad.loadAd(0);
        events.waitForEvents(2);

        assertEquals("[1:0, 1:0]", events.codes.toString());
        assertEquals(0, AdEvents.logCount("After timeout"));
        assertTrue(ad.adContent.getElapsedTime() >= 0);
    }

    @Test
    public void destroyCallsOffTheRetryOfAFailedCoreUnitAndFreesTheQueue() throws InterruptedException {
        AdEvents events = new AdEvents();
        InterstitialAd2 ad = load("rules_destroy", events, false);
        // Steps the main looper until a unit's failure is logged, so the destroy below lands while
        // the next attempt of that core unit is still pending.
        for (int i = 0; i < 200 && !logged("Failed: "); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).runOneTask();
            Thread.sleep(5);
        }
        ad.destroy();
        AdEvents other = new AdEvents();
        // A second ad with the same key can only get a result if the destroyed ad has left the
        // format's load queue; the destroyed ad's listener must hear nothing.
        other.listen(new InterstitialAd2(RuntimeEnvironment.getApplication(), "rules_destroy")).loadAd(0);
        other.waitForEvents(1);

        assertEquals("[]", events.codes.toString());
        assertEquals("[1:0]", other.codes.toString());
        // the destroyed ad loads again when the app asks
        ad.loadAd(0);
        events.waitForEvents(1);
        assertEquals("[1:0]", events.codes.toString());
    }

    @Test
    public void expiredAdIsReportedWithCode4() throws InterruptedException {
        AdEvents events = new AdEvents();
        InterstitialAd2 ad = load("rules_expiry", events, false);
        events.waitForEvents(1);
        // Expiry is raised through the loaded ad's own listener, the same path a network uses. The
        // ad must report 2:4 and clear loadedAd.
        ad.loadedAd.getListener().onAdExpired(ad.loadedAd);
        assertEquals("[1:0, 2:4]", events.codes.toString());
        assertEquals(null, ad.loadedAd);
    }

    @Test
    public void listenersOfAnAdWithoutPluginCallbackGetItsLoadAndItsLoadError() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        AdEvents loaded = new AdEvents();
        AdEvents failed = new AdEvents();
        for (AdEvents listener : new AdEvents[]{loaded, failed}) {
            String appKey = listener == loaded ? "rules_expiry" : "rules_noretry";
            MediationSdk.initialize(app, appKey);
            InterstitialAd2 ad = new InterstitialAd2(app, appKey);
            // Listeners are set directly, as a one-node LinkedNode chain in an ObjectHolder,
            // instead of through events.listen. This checks that the chain alone receives both the
            // load and the load error.
            ad.listeners = new ObjectHolder(0);
            ad.listeners.value = new LinkedNode(listener, null);
            ad.loadAd(0);
            listener.waitForEvents(1);
        }
        assertEquals("[1:0]", loaded.codes.toString());
        assertEquals("[2:3]", failed.codes.toString());
    }

    @Test
    public void turningAutoloadOffKeepsALoadedCallbackThatWaitsOutTheCooldown() throws InterruptedException {
        // Setting nextShowTime 30 s ahead holds the loaded callback, as the "Wait of loaded
        // callback" line shows. Turning autoload off must not drop it, so once the 30 s pass the
        // load is still reported.
        Logger.screenAds.nextShowTime = System.currentTimeMillis() + 30000;
        AdEvents events = new AdEvents();
        InterstitialAd2 ad = load("rules_expiry", events, true);
        AdEvents.waitUntil(() -> logged("Wait of loaded callback"), 0);
        ad.setAutoLoad(false);
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        assertEquals("[1:0]", events.codes.toString());
    }

    @Test
    public void destroyCallsOffALoadedCallbackThatWaitsOutTheCooldown() throws InterruptedException {
        Logger.screenAds.nextShowTime = System.currentTimeMillis() + 30000;
        AdEvents events = new AdEvents();
        InterstitialAd2 ad = load("rules_expiry", events, true);
        AdEvents.waitUntil(() -> logged("Wait of loaded callback"), 0);
        // Unlike setAutoLoad(false), destroy cancels the held callback, so nothing is reported
        // after 30 s. After nextShowTime is cleared, a new loadAd is reported normally.
        ad.destroy();
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        assertEquals("[]", events.codes.toString());

        Logger.screenAds.nextShowTime = 0;
        ad.loadAd(0);
        events.waitForEvents(1);
        assertEquals("[1:0]", events.codes.toString());
    }

    @Test
    public void adsOfOneFormatLoadOneAfterTheOtherThroughTheQueue() throws InterruptedException {
        AdEvents first = new AdEvents();
        // The first ad's load is left running while a second ad of the same format asks. Both must
        // finish, and "left 0" shows the queue emptied after serving them in turn.
        load("rules_queue", first, false);
        AdEvents second = new AdEvents();
        InterstitialAd2 ad = second.listen(new InterstitialAd2(RuntimeEnvironment.getApplication(), "rules_queue"));
        ad.loadAd(0);
        second.waitForEvents(1);
        assertEquals("[1:0]", first.codes.toString());
        assertEquals("[1:0]", second.codes.toString());
        assertTrue(logged("Load queue continue, left 0"));
    }
}
