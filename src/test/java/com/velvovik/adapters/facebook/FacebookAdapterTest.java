package com.velvovik.adapters.facebook;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;

import com.facebook.ads.AudienceNetworkAds;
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
 * A rewarded video through the Audience Network adapter: the SDK's initialization, the load and
 * the show, with the user's click and the end of the video played on the Audience Network
 * stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class FacebookAdapterTest {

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
    public void rewardedVideoLoadsAndShowsThroughAudienceNetwork() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MediationSdk.initialize(app, "facebook-test");
        Events events = new Events();
        RewardedAd2 ad = new RewardedAd2(app, "facebook-test");
        ((ScreenAdContent) ad.adContent).unityListener = events;
        ad.adConfig = events;
        ad.loadAd(0);
        waitFor(events, "loaded");
        assertEquals(4, ad.loadedAd.getNetworkId());
        assertEquals("Rewarded_FB", ad.loadedAd.getUnitId());

        ad.show(activity, false);
        waitFor(events, "shown");
        AudienceNetworkAds.performClick();
        waitFor(events, "click");
        AudienceNetworkAds.finishShow(true);
        waitFor(events, "closed");

        assertEquals("[loaded, impression, shown, click, reward, closed]", events.list.toString());
    }
}
