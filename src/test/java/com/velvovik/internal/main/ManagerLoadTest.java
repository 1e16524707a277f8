package com.velvovik.internal.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.velvovik.internal.content.screen.InterstitialAd2;
import com.velvovik.internal.services.Logger;
import com.velvovik.plugin.unity.PluginCallback;
import com.velvovik.sdk.MediationSdk;
import com.velvovik.testing.AdEvents;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import unnamed.InitOptions;

/**
 * The manager's initialization and an ad load through its configuration file, with Unity Ads
 * units (network 3).
 */
@RunWith(RobolectricTestRunner.class)
public class ManagerLoadTest {

    @Before
    public void setUp() {
        // no gap left by a screen ad closed in an earlier test
        AdEvents.resetScreenState();
    }

    static InterstitialAd2 newAd(String appKey, AdEvents events) {
        return events.listen(new InterstitialAd2(RuntimeEnvironment.getApplication(), appKey));
    }

    @Test
    public void loadCalledBeforeInitializationLoadsThroughTheConfiguration() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        AdEvents events = new AdEvents();
        InterstitialAd2 ad = newAd("job_load", events);
        ad.loadAd(0);
        MediationSdk.initialize(app, "job_load");
        events.waitForEvents(1);

        assertEquals("[1:0]", events.codes.toString());
        assertEquals(3, ad.loadedAd.getNetworkId());
        assertEquals("Interstitial_A", ad.loadedAd.getUnitId());
        assertFalse(ad.stopped);
    }

    @Test
    public void initOptionsReachTheStartAndPluginCallbacksHearItsEndOnce() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        ArrayList<String> outcomes = new ArrayList<>();
        InitOptions options = new InitOptions();
        options.tagName = "Unity";
        options.tagSuffix = "2";
        options.pluginCallback = (PluginCallback) outcomes::add;
        MediationSdk.initialize(app, "init_options", options);
        AdEvents.waitUntil(() -> outcomes.size() == 1, 10);
        // a callback added after the end is called at once
        MediationSdk.initialize(app, "init_options", options);
        MediationSdk.initialize(app, "init_missing", options);
        AdEvents.waitUntil(() -> outcomes.size() == 3, 10);

        assertEquals("Unity_2", Logger.frameworkTag);
        assertEquals(3, outcomes.size());
        assertEquals(null, outcomes.get(0));
        assertEquals(null, outcomes.get(1));
        assertTrue(outcomes.get(2).startsWith("Configuration of init_missing not loaded"));
    }

    @Test
    public void unitWithEmptyUnitIdFallsThroughToTheNextUnit() throws InterruptedException {
        MediationSdk.initialize(RuntimeEnvironment.getApplication(), "job_fallthrough");
        AdEvents events = new AdEvents();
        InterstitialAd2 ad = newAd("job_fallthrough", events);
        ad.loadAd(0);
        events.waitForEvents(1);

        assertEquals("[1:0]", events.codes.toString());
        assertEquals("Interstitial_B", ad.loadedAd.getUnitId());
    }

    @Test
    public void loadWithEmptyAppKeyFailsWithCode10() throws InterruptedException {
        AdEvents events = new AdEvents();
        newAd("", events).loadAd(0);
        events.waitForEvents(1);

        assertEquals("[2:10]", events.codes.toString());
    }
}
