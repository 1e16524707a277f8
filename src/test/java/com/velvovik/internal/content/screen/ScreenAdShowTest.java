package com.velvovik.internal.content.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.Application;

import com.unity3d.ads.UnityAds;
import com.velvovik.internal.content.AdSession;
import com.velvovik.internal.content.AdapterConfig;
import com.velvovik.internal.content.nativead.NativeAdLoader2;
import com.velvovik.internal.services.Logger;
import com.velvovik.sdk.AdContentListener;
import com.velvovik.mediation.api.MediationAdListener;
import com.velvovik.mediation.core.AdLoadHandler;
import com.velvovik.mediation.core.FullscreenAdContent;
import com.velvovik.mediation.core.InterstitialAdRequest;
import com.velvovik.mediation.core.MediationAd;
import com.velvovik.mediation.core.MediationAdBase;
import com.velvovik.mediation.core.MediationAdapter;
import com.velvovik.sdk.MediationSdk;
import com.velvovik.sdk.base.TaskDispatcher;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.t1;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import unnamed.MediationError;
import unnamed.UnityAdCallback;

/**
 * Fullscreen shows through the Unity Ads adapter: the app's callbacks as the Unity plugin gets
 * them, with the user's click and close played on the Unity Ads stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenAdShowTest {

    static final class Events implements UnityAdCallback, AdContentListener {
        static final String[] NAMES = {"", "loaded", "load failed", "shown", "", "", "click", "reward", "closed"};
        final ArrayList<String> list = new ArrayList<>();

        @Override
        public void onAdEvent(int event, Object data, int code) {
            list.add(NAMES[event]);
        }

        @Override
        public void onShowFailed(MediationError error) {
            list.add("show failed " + error.code);
        }

        @Override
        public void onContentReady(AdSession session) {
            list.add("impression");
        }
    }

    Activity activity;

    @Before
    public void setUp() {
        ScreenAd.currentlyShowing = null;
        ScreenAd.lastDismissTime.set(0);
        Logger.screenAds.nextShowTime = 0;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    static <T extends ScreenAd> T listen(T ad, Events events) {
        ((ScreenAdContent) ad.adContent).unityListener = events;
        ad.adConfig = events;
        return ad;
    }

    /**
     * Runs the main looper, 10 ms of its clock a step, until the last event is the one given
     * (5 s at most).
     */
    static void waitFor(Events events, String last) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            if (!events.list.isEmpty() && events.list.get(events.list.size() - 1).equals(last)) return;
            Thread.sleep(10);
        }
    }

    static <T extends ScreenAd> T loaded(T ad, Events events) throws InterruptedException {
        listen(ad, events).loadAd(0);
        waitFor(events, "loaded");
        return ad;
    }

    /**
     * Shows the ad and waits for the shown step (100 ms after the impression).
     */
    void show(ScreenAd ad, Events events) throws InterruptedException {
        ad.show(activity, false);
        waitFor(events, "shown");
    }

    @Test
    public void interstitialShowReportsShownImpressionClickAndClosed() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        MediationSdk.initialize(app, "screen_show");
        Events events = new Events();
        InterstitialAd2 ad = loaded(new InterstitialAd2(app, "screen_show"), events);
        show(ad, events);
        UnityAds.performClick();
        waitFor(events, "click");
        UnityAds.finishShow(true);
        waitFor(events, "closed");

        assertEquals("[loaded, impression, shown, click, closed]", events.list.toString());
        assertNull(ScreenAd.currentlyShowing);
        assertNull(ad.loadedAd);
    }

    @Test
    public void rewardedAdRewardsOnClose() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        MediationSdk.initialize(app, "screen_show");
        Events events = new Events();
        RewardedAd2 ad = loaded(new RewardedAd2(app, "screen_show"), events);
        show(ad, events);
        UnityAds.finishShow(true);
        waitFor(events, "closed");

        assertEquals("[loaded, impression, shown, reward, closed]", events.list.toString());
    }

    @Test
    public void secondInterstitialInsideTheIntervalIsRefusedWithCode11() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        MediationSdk.initialize(app, "screen_show");
        Events first = new Events();
        Events second = new Events();
        InterstitialAd2 ad = loaded(new InterstitialAd2(app, "screen_show"), first);
        InterstitialAd2 next = loaded(new InterstitialAd2(app, "screen_show"), second);
        show(ad, first);
        UnityAds.finishShow(true);
        waitFor(first, "closed");
        // The 10 s gap after any close has passed; the 60 s interval of the configuration has not.
        Logger.screenAds.nextShowTime = 0;
        next.show(activity, false);
        waitFor(second, "show failed 11");

        assertEquals("[loaded, show failed 11]", second.list.toString());
        assertNotNull(next.loadedAd);
    }

    @Test
    public void rewardedUnitWithoutFillFallsBackToAnInterstitial() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        MediationSdk.initialize(app, "screen_fallback");
        Events events = new Events();
        RewardedAd2 ad = loaded(new RewardedAd2(app, "screen_fallback"), events);
        assertEquals("Interstitial_F", ad.loadedAd.getUnitId());
        show(ad, events);
        // Closed before the end: the interstitial that fills a rewarded ad still rewards.
        UnityAds.finishShow(false);
        waitFor(events, "closed");

        assertEquals("[loaded, impression, shown, reward, closed]", events.list.toString());
    }

    @Test
    public void showWhileAnotherIsOnScreenFailsWithCode12AndDestroyIsRefused() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        MediationSdk.initialize(app, "screen_show");
        Events first = new Events();
        Events second = new Events();
        InterstitialAd2 ad = loaded(new InterstitialAd2(app, "screen_show"), first);
        RewardedAd2 next = loaded(new RewardedAd2(app, "screen_show"), second);
        show(ad, first);
        next.show(activity, false);
        waitFor(second, "show failed 12");
        ad.destroy();

        assertEquals("[loaded, show failed 12]", second.list.toString());
        assertSame(ad, ScreenAd.currentlyShowing);
        assertNotNull(ad.loadedAd);
        UnityAds.finishShow(true);
        waitFor(first, "closed");
    }

    @Test
    public void showWithoutAnAdOrActivityFails() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        MediationSdk.initialize(app, "screen_show");
        Events events = new Events();
        InterstitialAd2 ad = listen(new InterstitialAd2(app, "screen_show"), events);
        ad.show(activity, false);
        waitFor(events, "show failed 1");
        loaded(ad, events);
        activity.finish();
        ad.show(activity, false);
        waitFor(events, "show failed 13");

        assertEquals("[show failed 1, loaded, show failed 13]", events.list.toString());
        // Code 13 keeps the ad for a later show.
        assertNull(ScreenAd.currentlyShowing);
        assertNotNull(ad.loadedAd);
    }

    @Test
    public void showWithAutoShowWaitsForTheAdToLoad() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        MediationSdk.initialize(app, "screen_show");
        Events events = new Events();
        InterstitialAd2 ad = listen(new InterstitialAd2(app, "screen_show"), events);
        ad.setAutoShowEnabled(true);
        ad.show(activity, false);
        ad.loadAd(0);
        waitFor(events, "shown");

        assertEquals("[loaded, impression, shown]", events.list.toString());
        UnityAds.finishShow(true);
        waitFor(events, "closed");
        ad.destroy();
    }

    @Test
    public void showFailedByTheNetworkDropsTheAdAndAutoloadReloads() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        MediationSdk.initialize(app, "screen_show");
        Events events = new Events();
        InterstitialAd2 ad = loaded(new InterstitialAd2(app, "screen_show"), events);
        MediationAd failed = ad.loadedAd;
        events.list.clear();
        ad.setAutoLoad(true);
        UnityAds.failNextShow();
        ad.show(activity, false);
        waitFor(events, "loaded");

        assertEquals("[show failed 0, loaded]", events.list.toString());
        assertNull(ScreenAd.currentlyShowing);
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
            NativeAdLoader2 loader = (NativeAdLoader2) request;
            TaskDispatcher.post(() -> loader.onContentLoaded(new SilentAd(), null));
            return null;
        }
    }

    static final class SilentAd extends MediationAdBase implements FullscreenAdContent {
        @Override
        public void show(MediationAdListener listener) {
        }
    }

    @Test
    public void showThatNeverReportsBackFailsAfterTheSessionTimeout() throws InterruptedException {
        t1.B(92).adapter = new SilentNetwork();
        Application app = RuntimeEnvironment.getApplication();
        MediationSdk.initialize(app, "screen_silent");
        Events events = new Events();
        InterstitialAd2 ad = loaded(new InterstitialAd2(app, "screen_silent"), events);
        ad.show(activity, false);
        ShadowLooper.idleMainLooper();
        assertSame(ad, ScreenAd.currentlyShowing);
        ShadowLooper.idleMainLooper(ScreenAd.SHOW_TIMEOUT_MS, TimeUnit.MILLISECONDS);

        assertEquals("[loaded, show failed 2]", events.list.toString());
        assertNull(ScreenAd.currentlyShowing);
    }
}
