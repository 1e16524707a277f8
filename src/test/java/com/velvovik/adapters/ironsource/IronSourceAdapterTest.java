package com.velvovik.adapters.ironsource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ironsource.mediationsdk.IronSource;
import com.velvovik.adapters.ironsource.demand.IronSourceDemandOnlyAdapter;
import com.velvovik.internal.content.AdSession;
import com.velvovik.internal.content.screen.InterstitialAd2;
import com.velvovik.internal.content.screen.ScreenAd;
import com.velvovik.internal.content.screen.ScreenAdContent;
import com.velvovik.internal.services.Logger;
import com.velvovik.sdk.AdContentListener;
import com.velvovik.sdk.MediationSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import unnamed.MediationError;
import unnamed.UnityAdCallback;

/**
 * An interstitial through the ironSource adapter's demand-only API (the default SDK of network
 * 14): the SDK's initialization with the network's settings, the load by instance id and the show,
 * with the user's click and close played on the ironSource stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class IronSourceAdapterTest {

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
     * Runs the main looper, 10 ms of its clock a step, until the event given has come (5 s at
     * most).
     */
    static void waitFor(Events events, String event) throws InterruptedException {
        for (int i = 0; i < 500 && !events.list.contains(event); i++) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
    }

    @Test
    public void interstitialLoadsAndShowsThroughDemandOnly() throws InterruptedException {
        // The demand-only API loads in an Activity: the app initializes the SDK from one.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ScreenAd.currentlyShowing = null;
        Logger.screenAds.nextShowTime = 0;
        MediationSdk.initialize(activity, "ironsource-test");
        Events events = new Events();
        InterstitialAd2 ad = new InterstitialAd2(activity, "ironsource-test");
        ((ScreenAdContent) ad.adContent).unityListener = events;
        ad.adConfig = events;
        ad.loadAd(0);
        waitFor(events, "loaded");
        assertTrue(ad.loadedAd instanceof IronSourceDemandOnlyAdapter);
        assertEquals(14, ad.loadedAd.getNetworkId());
        assertEquals("Interstitial_IS", ad.loadedAd.getUnitId());

        ad.show(activity, false);
        waitFor(events, "shown");
        IronSource.performClick();
        waitFor(events, "click");
        IronSource.finishShow(true);
        waitFor(events, "closed");

        assertEquals("[loaded, impression, shown, click, closed]", events.list.toString());
    }
}
