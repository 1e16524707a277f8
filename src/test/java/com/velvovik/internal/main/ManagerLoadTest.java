/*
 * Checks that MediationSdk.initialize reads the configuration of an app key and that interstitial
 * loads, integration checks and plugin callbacks follow it. Each test makes an InterstitialAd2
 * through newAd, whose AdEvents records the plugin events as "event:code". The test then calls
 * initialize or loadAd in the order under test, runs the main looper with waitForEvents or
 * waitUntil, and asserts on the recorded events, outcomes or log. Screen state and Logger fields
 * are static and shared by all tests, so setUp clears the screen state first.
 */
package com.velvovik.internal.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.t1;
import com.velvovik.internal.content.screen.InterstitialAd2;
import com.velvovik.internal.services.Logger;
import com.velvovik.plugin.unity.PluginCallback;
import com.velvovik.sdk.MediationSdk;
import com.velvovik.testing.AdEvents;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import java.util.ArrayList;

import unnamed.InitOptions;

/**
 * The manager's initialization and an ad load through its configuration file, with Unity Ads
 * units (network 3); the integration check that the app starts.
 */
@RunWith(RobolectricTestRunner.class)
public class ManagerLoadTest {

    /**
     * Runs before each test because the screen fields AdEvents.resetScreenState clears are static
     * and would otherwise outlive the test that set them.
     */
    @Before
    public void setUp() {
        // no gap left by a screen ad closed in an earlier test
        AdEvents.resetScreenState();
    }

    /**
     * listen returns the same ad, so callers can chain loadAd on the result with events already
     * hooked in.
     */
    static InterstitialAd2 newAd(String appKey, AdEvents events) {
        return events.listen(new InterstitialAd2(RuntimeEnvironment.getApplication(), appKey));
    }

    @Test
    public void loadCalledBeforeInitializationLoadsThroughTheConfiguration() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        AdEvents events = new AdEvents();
        InterstitialAd2 ad = newAd("job_load", events);
        // The load comes before initialize, so the expected single event shows that the pending
        // load still completes once the configuration arrives.
        ad.loadAd(0);
        MediationSdk.initialize(app, "job_load");
        // Step 0 runs only the tasks already due on the main looper, with its clock kept, until
        // one plugin event has come or 500 rounds pass.
        events.waitForEvents(1);

        // Event 1 is "loaded" in AdEvents.NAMES, with code 0, and the list holds no other event.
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
        // The cast makes the method reference a PluginCallback, so each reported outcome string is
        // added; the assertions below expect null for a successful start and a message for a
        // failed one.
        options.pluginCallback = (PluginCallback) outcomes::add;
        MediationSdk.initialize(app, "init_options", options);
        // A step of 10 moves the looper clock 10 ms each round, up to 500 rounds.
        AdEvents.waitUntil(() -> outcomes.size() == 1, 10);
        // a callback added after the end is called at once
        MediationSdk.initialize(app, "init_options", options);
        // Both calls after the first start must report too: the same key at once, and a key with
        // no configuration with a failure message.
        MediationSdk.initialize(app, "init_missing", options);
        AdEvents.waitUntil(() -> outcomes.size() == 3, 10);

        // tagName and tagSuffix are joined with an underscore, so "Unity" and "2" give "Unity_2".
        assertEquals("Unity_2", Logger.frameworkTag);
        assertEquals(3, outcomes.size());
        assertEquals(null, outcomes.get(0));
        assertEquals(null, outcomes.get(1));
        assertTrue(outcomes.get(2).startsWith("Configuration of init_missing not loaded"));
    }

    @Test
    public void configurationWithAMistakeStartsWithNoUnitsAndTellsWhy() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        ArrayList<String> outcomes = new ArrayList<>();
        InitOptions options = new InitOptions();
        options.pluginCallback = (PluginCallback) outcomes::add;
        AdEvents events = new AdEvents();
        // This load is queued before either initialize call, so its failure, "[2:3]", comes from
        // the invalid configuration of its key.
        newAd("init_bad_unit", events).loadAd(0);
        // a unit without its network; a network key that is not a number
        MediationSdk.initialize(app, "init_bad_unit", options);
        MediationSdk.initialize(app, "init_bad_network", options);
        // Waits on both counts because the two configurations may fail in either order, which is
        // why the outcomes are sorted next.
        AdEvents.waitUntil(() -> outcomes.size() == 2 && events.codes.size() == 1, 10);

        // A null comparator sorts by natural order, and "init_bad_network" comes before
        // "init_bad_unit" because 'n' precedes 'u'.
        outcomes.sort(null);
        assertTrue(outcomes.get(0), outcomes.get(0).startsWith("Configuration of init_bad_network not valid"));
        assertTrue(outcomes.get(1), outcomes.get(1).startsWith("Configuration of init_bad_unit not valid"));
        assertEquals("[2:3]", events.codes.toString());
    }

    @Test
    public void unitWithEmptyUnitIdFallsThroughToTheNextUnit() throws InterruptedException {
        // Unlike the first test, initialize runs before the ad exists, so the load starts against
        // a configuration already requested.
        MediationSdk.initialize(RuntimeEnvironment.getApplication(), "job_fallthrough");
        AdEvents events = new AdEvents();
        InterstitialAd2 ad = newAd("job_fallthrough", events);
        ad.loadAd(0);
        events.waitForEvents(1);

        assertEquals("[1:0]", events.codes.toString());
        // The first configured unit has an empty id, so the load skips it and loads the next one,
        // "Interstitial_B".
        assertEquals("Interstitial_B", ad.loadedAd.getUnitId());
    }

    @Test
    public void loadWithEmptyAppKeyFailsWithCode10() throws InterruptedException {
        AdEvents events = new AdEvents();
        // No initialize call is made for the empty key, and the load alone must fail with event 2,
        // "load failed", and code 10.
        newAd("", events).loadAd(0);
        events.waitForEvents(1);

        assertEquals("[2:10]", events.codes.toString());
    }

    @Test
    public void integrationCheckReportsTheAdapterSdkAndSettingsOfEachNetwork() throws InterruptedException {
        MediationSdk.initialize(RuntimeEnvironment.getApplication(), "job_load");
        // Waits until the settings of network 3 hold a gameId, so the report below includes the
        // configured parameters.
        AdEvents.waitUntil(() -> t1.network(3).getSettings().getParameter("gameId") != null, 10);
        // Robolectric's setup drives the activity through create, start and resume before the
        // check uses it.
        MediationSdk.validateIntegration(Robolectric.buildActivity(Activity.class).setup().get());

        List<String> report = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("CASIntegrationHelper")) report.add(item.msg);
        assertTrue(report.toString(), report.contains("> [   Mediation adapters  ]: 14 adapters integrated"));
        assertTrue(report.contains("> [ UnityAds Adapter ]: Integrated"));
        assertTrue(report.contains("> [ UnityAds SDK ]: Found"));
        assertTrue(report.stream().anyMatch(line -> line.startsWith("> [ UnityAds Configuration ]: Settings [") && line.contains("gameId")));
        assertTrue(report.contains("> [ PubMatic SDK ]: Not needed: the network bids over HTTP"));
        // three results for each of the 14 networks, after the mediation's
        assertEquals(43, report.stream().filter(line -> line.startsWith("> [")).count());
    }
}
