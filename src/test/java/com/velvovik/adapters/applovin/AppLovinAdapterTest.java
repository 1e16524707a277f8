package com.velvovik.adapters.applovin;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;
import com.velvovik.internal.content.AdSession;
import com.velvovik.internal.content.screen.RewardedAd2;
import com.velvovik.internal.content.screen.ScreenAdContent;
import com.velvovik.sdk.AdContentListener;
import com.velvovik.sdk.MediationSdk;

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
 * Ads through the AppLovin adapter (network 5): the SDK's initialization with the network's
 * settings, the load and the show, with the user's click and close played on the AppLovin
 * stand-in; a rewarded ad through the AppLovin SDK (zone id), and one through AppLovin MAX
 * (the setting "sdk": "MAX").
 */
@RunWith(RobolectricTestRunner.class)
public class AppLovinAdapterTest {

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

    @Test
    public void rewardedLoadsAndShowsThroughAppLovin() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MediationSdk.initialize(app, "applovin-test");
        Events events = new Events();
        RewardedAd2 ad = new RewardedAd2(app, "applovin-test");
        ((ScreenAdContent) ad.adContent).unityListener = events;
        ad.adConfig = events;
        ad.loadAd(0);
        waitFor(events, "loaded");
        assertEquals(5, ad.loadedAd.getNetworkId());
        assertEquals("Rewarded_Zone", ad.loadedAd.getUnitId());

        ad.show(activity, false);
        // AppLovin reports the display (the impression); the SDK reports the shown content after it.
        waitFor(events, "shown");
        AppLovinInterstitialAd.performClick();
        waitFor(events, "click");
        AppLovinInterstitialAd.finishShow(true);
        waitFor(events, "closed");

        assertEquals("[loaded, impression, shown, click, reward, closed]", events.list.toString());
    }

    @Test
    public void rewardedLoadsAndShowsThroughMax() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MediationSdk.initialize(app, "applovin-max-test");
        Events events = new Events();
        RewardedAd2 ad = new RewardedAd2(app, "applovin-max-test");
        ((ScreenAdContent) ad.adContent).unityListener = events;
        ad.adConfig = events;
        ad.loadAd(0);
        waitFor(events, "loaded");
        assertEquals(RewardedAdapter.class, ad.loadedAd.getClass());
        assertEquals("Rewarded_MAX", ad.loadedAd.getUnitId());

        ad.show(activity, false);
        // The MAX adapter reports the shown content itself; the impression follows the paid revenue.
        waitFor(events, "impression");
        MaxFullscreenAdImpl.performClick();
        waitFor(events, "click");
        MaxFullscreenAdImpl.finishShow(true);
        waitFor(events, "closed");

        assertEquals("[loaded, shown, impression, click, reward, closed]", events.list.toString());
    }
}
