package com.velvovik.internal.content.screen;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.velvovik.internal.services.Logger;
import com.velvovik.sdk.MediationSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

import unnamed.MediationError;
import unnamed.UnityAdCallback;

/**
 * A manager id with '/' is a Google ad unit id: a DirectAd loads that unit through Google
 * (network 0), though the manager has no configuration file.
 */
@RunWith(RobolectricTestRunner.class)
public class DirectAdTest {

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

    @Test
    public void managerIdWithSlashLoadsThatGoogleUnitDirectly() throws InterruptedException {
        // no gap left by a screen ad closed in an earlier test
        Logger.screenAds.nextShowTime = 0;
        Application app = RuntimeEnvironment.getApplication();
        String unitId = "app-1/interstitial";
        MediationSdk.initialize(app, unitId);
        Events events = new Events();
        DirectAd ad = new DirectAd(app, unitId, 5);
        ((ScreenAdContent) ad.adContent).unityListener = events;
        ad.loadAd(0);
        for (int i = 0; i < 500 && events.list.isEmpty(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }

        assertEquals("[1:0]", events.list.toString());
        assertEquals(0, ad.loadedAd.getNetworkId());
        assertEquals(unitId, ad.loadedAd.getUnitId());
    }
}
