package com.velvovik.adapters.ironsource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import com.ironsource.mediationsdk.adunit.adapter.internal.listener.AdapterAdListener;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdData;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdapterErrorType;
import com.unity3d.ads.UnityAds;
import com.unity3d.mediation.LevelPlay;
import com.velvovik.adapters.ironsource.core.BridgeAdAdapter;
import com.velvovik.internal.content.banner.BannerContentAd;
import com.velvovik.internal.content.screen.InterstitialAd2;
import com.velvovik.internal.content.screen.RewardedAd2;
import com.velvovik.internal.services.Logger;
import com.velvovik.mediation.core.MediationAd;
import com.velvovik.sdk.MediationSdk;
import com.velvovik.testing.AdEvents;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;

import unnamed.BannerSize;

/**
 * This SDK's own ad served inside LevelPlay's mediation: the app loads a "Core" LevelPlay unit
 * (network 14 with the "LevelPlay" SDK); LevelPlay, played by its stand-in with the custom network
 * set up, loads the custom adapter (core.BridgeAdAdapter), which loads the core ad through this
 * SDK's own mediation (a Unity Ads unit) and hands it to LevelPlay. The app's ad shows that ad
 * (a banner: LevelPlay's banner view shows it and reports the impression data).
 * <p>
 * It runs in a sandbox of its own (the Config makes one): the network's adapter and the SDK
 * stand-ins keep static state, and network 14 uses the LevelPlay SDK here but the demand-only API
 * in IronSourceAdapterTest.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.unity3d.mediation")
public class LevelPlayBridgeTest {

    @Test
    public void coreAdsServedThroughLevelPlayCustomAdapter() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdEvents.resetScreenState();
        // The custom network instance (floor 0) as set up on LevelPlay's dashboard.
        LevelPlay.setCustomAdapter(BridgeAdAdapter.class, "0");
        MediationSdk.initialize(activity, "ironsource-levelplay-test");
        // An interstitial and a rewarded ad in flight at once: each has its own custom adapter.
        AdEvents events = new AdEvents();
        AdEvents rewardedEvents = new AdEvents();
        RewardedAd2 rewarded = rewardedEvents.load(new RewardedAd2(activity, "ironsource-levelplay-test"));
        InterstitialAd2 ad = events.load(new InterstitialAd2(activity, "ironsource-levelplay-test"));
        assertTrue(ad.loadedAd instanceof IronSourceInterstitialAdapter);
        // The served ad is the core ad that this SDK's own mediation loaded from Unity Ads (3).
        assertEquals(3, ad.loadedAd.getNetworkId());

        ad.show(activity, false);
        events.waitFor("shown");
        UnityAds.performClick();
        events.waitFor("click");
        UnityAds.finishShow(true);
        events.waitFor("closed");
        AdEvents.resetScreenState();
        rewarded.show(activity, false);
        rewardedEvents.waitFor("shown");
        UnityAds.finishShow(true);
        rewardedEvents.waitFor("closed");
        LevelPlay.setCustomAdapter(null, null);

        assertEquals("[loaded, shown, impression, click, closed]", events.list.toString());
        assertEquals("[loaded, shown, impression, reward, closed]", rewardedEvents.list.toString());
    }

    @Test
    public void coreBannerServedThroughLevelPlayCustomAdapter() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LevelPlay.setCustomAdapter(BridgeAdAdapter.class, "0");
        MediationSdk.initialize(activity, "ironsource-levelplay-test");
        AdEvents events = new AdEvents();
        BannerContentAd banner = events.load(new BannerContentAd(activity, "ironsource-levelplay-test", new BannerSize(320, 50, 0, 0)));
        // LevelPlay's banner view shows the core banner that this SDK's own mediation loaded from
        // Unity Ads (3); its impression is LevelPlay's impression data.
        MediationAd core = ((IronSourceBannerAdapter) banner.loadedAd).loadedAd;
        assertEquals(3, core.getNetworkId());
        activity.setContentView(banner.view);
        events.waitFor("shown");
        ((ViewGroup) ((IronSourceBannerAdapter) banner.loadedAd).bannerView).getChildAt(0).performClick();
        events.waitFor("click");

        // Destroying the app's banner destroys LevelPlay's banner and its custom adapter.
        banner.destroy();
        LevelPlay.setCustomAdapter(null, null);
        assertTrue(core.isExpired());
    }

    @Test
    public void loadOfAnInstanceWithoutAdUnitDataFailsInDebugMode() throws InterruptedException {
        Logger.debugMode = true;
        String[] failure = new String[1];
        new BridgeAdAdapter().loadAd(new AdData(new HashMap<>(), null), new AdapterAdListener() {
            public void onAdLoadSuccess() {
            }

            public void onAdLoadFailed(AdapterErrorType errorType, int errorCode, String errorMessage) {
                failure[0] = errorMessage;
            }

            public void onAdOpened() {
            }

            public void onAdClicked() {
            }

            public void onAdShowFailed(int errorCode, String errorMessage) {
            }
        });
        AdEvents.waitUntil(() -> failure[0] != null, 10);
        Logger.debugMode = false;
        assertEquals("Invalid state", failure[0]);
    }

    @Test
    public void levelPlayBannerReportsItsImpression() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MediationSdk.initialize(activity, "ironsource-levelplay-test");
        AdEvents events = new AdEvents();
        BannerContentAd banner = events.load(new BannerContentAd(activity, "ironsource-levelplay-test", new BannerSize(320, 50, 0, 0)));
        assertEquals(14, banner.loadedAd.getNetworkId());
        activity.setContentView(banner.view);
        events.waitFor("shown");
    }
}
