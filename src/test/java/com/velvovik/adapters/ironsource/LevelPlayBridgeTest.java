package com.velvovik.adapters.ironsource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.unity3d.ads.UnityAds;
import com.unity3d.mediation.LevelPlay;
import com.velvovik.adapters.ironsource.core.BridgeAdAdapter;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import unnamed.MediationError;
import unnamed.UnityAdCallback;

/**
 * This SDK's own ad served inside LevelPlay's mediation: the app loads a "Core" LevelPlay unit
 * (network 14 with the "LevelPlay" SDK); LevelPlay, played by its stand-in with the custom network
 * set up, loads the custom adapter (core.BridgeAdAdapter), which loads the core ad through this
 * SDK's own mediation (a Unity Ads unit) and hands it to LevelPlay. The app's ad shows that ad.
 * <p>
 * It runs in a sandbox of its own (the Config makes one): the network's adapter and the SDK
 * stand-ins keep static state, and network 14 uses the LevelPlay SDK here but the demand-only API
 * in IronSourceAdapterTest.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.unity3d.mediation")
public class LevelPlayBridgeTest {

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

    static void waitFor(Events events, String event) throws InterruptedException {
        for (int i = 0; i < 500 && !events.list.contains(event); i++) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
    }

    @Test
    public void coreAdServedThroughLevelPlayCustomAdapter() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ScreenAd.currentlyShowing = null;
        Logger.screenAds.nextShowTime = 0;
        // The custom network instance (floor 0) as set up on LevelPlay's dashboard.
        LevelPlay.setCustomAdapter(new BridgeAdAdapter(), "0");
        MediationSdk.initialize(activity, "ironsource-levelplay-test");
        Events events = new Events();
        InterstitialAd2 ad = new InterstitialAd2(activity, "ironsource-levelplay-test");
        ((ScreenAdContent) ad.adContent).unityListener = events;
        ad.adConfig = events;
        ad.loadAd(0);
        waitFor(events, "loaded");
        assertTrue(ad.loadedAd instanceof IronSourceInterstitialAdapter);
        // The served ad is the core ad that this SDK's own mediation loaded from Unity Ads (3).
        assertEquals(3, ad.loadedAd.getNetworkId());

        ad.show(activity, false);
        waitFor(events, "shown");
        UnityAds.performClick();
        waitFor(events, "click");
        UnityAds.finishShow(true);
        waitFor(events, "closed");
        LevelPlay.setCustomAdapter(null, null);

        assertEquals("[loaded, shown, impression, click, closed]", events.list.toString());
    }
}
