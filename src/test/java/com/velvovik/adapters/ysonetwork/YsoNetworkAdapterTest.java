package com.velvovik.adapters.ysonetwork;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;

import com.velvovik.internal.content.AdSession;
import com.velvovik.internal.content.screen.RewardedAd2;
import com.velvovik.internal.content.screen.ScreenAd;
import com.velvovik.internal.content.screen.ScreenAdContent;
import com.velvovik.internal.services.Logger;
import com.velvovik.sdk.AdContentListener;
import com.velvovik.sdk.MediationSdk;
import com.ysocorp.ysonetwork.YsoNetwork;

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
 * A rewarded ad loaded through the YSO Network adapter (network 18) once the adapter's wait for
 * YsoNetwork's initialization ends, then shown, with the user's click and the completed close
 * played on the YSO Network stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class YsoNetworkAdapterTest {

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
    public void rewardedAdLoadsAfterInitializationShowsAndRewards() throws InterruptedException {
        ScreenAd.currentlyShowing = null;
        Logger.screenAds.nextShowTime = 0;
        Application app = RuntimeEnvironment.getApplication();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MediationSdk.initialize(app, "ysonetwork-test");
        Events events = new Events();
        RewardedAd2 ad = new RewardedAd2(app, "ysonetwork-test");
        ((ScreenAdContent) ad.adContent).unityListener = events;
        ad.adConfig = events;
        ad.loadAd(0);
        waitFor(events, "loaded");
        assertEquals(18, ad.loadedAd.getNetworkId());
        assertEquals("yso-rewarded", ad.loadedAd.getUnitId());

        ad.show(activity, false);
        waitFor(events, "shown");
        YsoNetwork.performClick();
        waitFor(events, "click");
        YsoNetwork.close(true, true);
        waitFor(events, "closed");

        assertEquals("[loaded, impression, shown, click, reward, closed]", events.list.toString());
    }
}
