package com.velvovik.adapters.google;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;

import com.google.android.gms.ads.MobileAds;
import com.velvovik.internal.content.AdSession;
import com.velvovik.internal.content.screen.RewardedAd2;
import com.velvovik.internal.content.screen.ScreenAdContent;
import com.velvovik.internal.services.Logger;
import com.velvovik.sdk.AdContentListener;
import com.velvovik.sdk.MediationSdk;

import org.junit.After;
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
 * A rewarded ad through the Google adapter (network 0): load, show, the user's click, reward and
 * close played on the Google Mobile Ads stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class GoogleAdapterTest {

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

    /**
     * No gap after the close is left to the tests that run next.
     */
    @After
    public void tearDown() {
        Logger.screenAds.nextShowTime = 0;
    }

    @Test
    public void rewardedLoadsAndShowsThroughGoogle() throws InterruptedException {
        Logger.screenAds.nextShowTime = 0;
        Application app = RuntimeEnvironment.getApplication();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MediationSdk.initialize(app, "google-test");
        Events events = new Events();
        RewardedAd2 ad = new RewardedAd2(app, "google-test");
        ((ScreenAdContent) ad.adContent).unityListener = events;
        ad.adConfig = events;
        ad.loadAd(0);
        waitFor(events, "loaded");
        assertEquals(0, ad.loadedAd.getNetworkId());

        ad.show(activity, false);
        // Without a paid event from Google the impression is reported after BridgeRegistry.revenueDelay.
        waitFor(events, "impression");
        MobileAds.performClick();
        waitFor(events, "click");
        MobileAds.earnReward();
        MobileAds.dismissAd();
        waitFor(events, "closed");

        assertEquals("[loaded, shown, impression, click, reward, closed]", events.list.toString());
    }
}
