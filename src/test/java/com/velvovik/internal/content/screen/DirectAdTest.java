package com.velvovik.internal.content.screen;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.velvovik.sdk.MediationSdk;
import com.velvovik.testing.AdEvents;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A manager id with '/' is a Google ad unit id: a DirectAd loads that unit through Google
 * (network 0), though the manager has no configuration file.
 */
@RunWith(RobolectricTestRunner.class)
public class DirectAdTest {

    @Test
    public void managerIdWithSlashLoadsThatGoogleUnitDirectly() throws InterruptedException {
        // no gap left by a screen ad closed in an earlier test
        AdEvents.resetScreenState();
        Application app = RuntimeEnvironment.getApplication();
        String unitId = "app-1/interstitial";
        MediationSdk.initialize(app, unitId);
        AdEvents events = new AdEvents();
        DirectAd ad = events.listen(new DirectAd(app, unitId, 5));
        ad.loadAd(0);
        events.waitForEvents(1);

        assertEquals("[1:0]", events.codes.toString());
        assertEquals(0, ad.loadedAd.getNetworkId());
        assertEquals(unitId, ad.loadedAd.getUnitId());
    }
}
