package com.velvovik.internal.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import com.velvovik.internal.content.screen.InterstitialAd2;
import com.velvovik.internal.content.screen.ScreenAdContent;
import com.velvovik.internal.services.Logger;
import com.velvovik.sdk.MediationSdk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

import unnamed.MediationError;
import unnamed.UnityAdCallback;

/**
 * The manager's initialization and an ad load through its configuration file, with Unity Ads
 * units (network 3).
 */
@RunWith(RobolectricTestRunner.class)
public class ManagerLoadTest {

    /**
     * The plugin callback of an ad: records "event:code".
     */
    static final class Events implements UnityAdCallback {
        final ArrayList<String> list = new ArrayList<>();

        @Override
        public void onAdEvent(int event, Object data, int code) {
            list.add(event + ":" + code);
        }

        @Override
        public void onShowFailed(MediationError error) {
        }
    }

    @Before
    public void setUp() {
        // no gap left by a screen ad closed in an earlier test
        Logger.screenAds.nextShowTime = 0;
    }

    static InterstitialAd2 newAd(String appKey, Events events) {
        InterstitialAd2 ad = new InterstitialAd2(RuntimeEnvironment.getApplication(), appKey);
        ((ScreenAdContent) ad.adContent).unityListener = events;
        return ad;
    }

    static void waitFor(Events events) throws InterruptedException {
        for (int i = 0; i < 500 && events.list.isEmpty(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    @Test
    public void loadCalledBeforeInitializationLoadsThroughTheConfiguration() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Events events = new Events();
        InterstitialAd2 ad = newAd("job_load", events);
        ad.loadAd(0);
        MediationSdk.initialize(app, "job_load");
        waitFor(events);

        assertEquals("[1:0]", events.list.toString());
        assertEquals(3, ad.loadedAd.getNetworkId());
        assertEquals("Interstitial_A", ad.loadedAd.getUnitId());
        assertFalse(ad.stopped);
    }

    @Test
    public void unitWithEmptyUnitIdFallsThroughToTheNextUnit() throws InterruptedException {
        MediationSdk.initialize(RuntimeEnvironment.getApplication(), "job_fallthrough");
        Events events = new Events();
        InterstitialAd2 ad = newAd("job_fallthrough", events);
        ad.loadAd(0);
        waitFor(events);

        assertEquals("[1:0]", events.list.toString());
        assertEquals("Interstitial_B", ad.loadedAd.getUnitId());
    }

    @Test
    public void loadWithEmptyAppKeyFailsWithCode10() throws InterruptedException {
        Events events = new Events();
        newAd("", events).loadAd(0);
        waitFor(events);

        assertEquals("[2:10]", events.list.toString());
    }
}
