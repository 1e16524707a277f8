package com.velvovik.adapters.mintegral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.mbridge.msdk.MBridgeSDK;
import com.velvovik.adapters.mintegral.waterfall.WaterfallInterstitial;
import com.velvovik.internal.content.AdSession;
import com.velvovik.internal.services.Logger;
import com.velvovik.internal.content.screen.InterstitialAd2;
import com.velvovik.internal.content.screen.ScreenAd;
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
 * An interstitial through the Mintegral adapter (waterfall, no bid): the SDK's initialization
 * with the network's settings, the load and the show, with the user's click and close played on
 * the Mintegral stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MintegralAdapterTest {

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
    public void interstitialLoadsAndShowsThroughMintegral() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ScreenAd.currentlyShowing = null;
        Logger.screenAds.nextShowTime = 0;
        MediationSdk.initialize(app, "mintegral-test");
        Events events = new Events();
        InterstitialAd2 ad = new InterstitialAd2(app, "mintegral-test");
        ((ScreenAdContent) ad.adContent).unityListener = events;
        ad.adConfig = events;
        ad.loadAd(0);
        waitFor(events, "loaded");
        assertTrue(ad.loadedAd instanceof WaterfallInterstitial);
        assertEquals(12, ad.loadedAd.getNetworkId());
        assertEquals("Interstitial_M", ad.loadedAd.getUnitId());

        ad.show(activity, false);
        waitFor(events, "shown");
        MBridgeSDK.performClick();
        waitFor(events, "click");
        MBridgeSDK.closeAd(true);
        waitFor(events, "closed");

        assertEquals("[loaded, impression, shown, click, closed]", events.list.toString());
    }
}
