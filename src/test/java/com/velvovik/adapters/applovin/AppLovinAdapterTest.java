package com.velvovik.adapters.applovin;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.velvovik.adapters.applovin.core.CoreMediationAdapter;
import com.velvovik.internal.content.nativead.NativeContentAd;
import com.velvovik.internal.content.screen.RewardedAd2;
import com.velvovik.sdk.MediationSdk;
import com.velvovik.sdk.nativead.NativeAdViewBinder;
import com.velvovik.testing.AdEvents;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Ads through the AppLovin adapter (network 5): the SDK's initialization with the network's
 * settings, the load and the show, with the user's click and close played on the AppLovin
 * stand-in; a rewarded ad through the AppLovin SDK (zone id), and one through AppLovin MAX
 * (the setting "sdk": "MAX").
 */
@RunWith(RobolectricTestRunner.class)
public class AppLovinAdapterTest {

    @Test
    public void rewardedLoadsAndShowsThroughAppLovin() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MediationSdk.initialize(app, "applovin-test");
        AdEvents events = new AdEvents();
        RewardedAd2 ad = events.load(new RewardedAd2(app, "applovin-test"));
        assertEquals(5, ad.loadedAd.getNetworkId());
        assertEquals("Rewarded_Zone", ad.loadedAd.getUnitId());

        ad.show(activity, false);
        // AppLovin reports the display (the impression); the SDK reports the shown content after it.
        events.waitFor("shown");
        AppLovinInterstitialAd.performClick();
        events.waitFor("click");
        AppLovinInterstitialAd.finishShow(true);
        events.waitFor("closed");

        assertEquals("[loaded, impression, shown, click, reward, closed]", events.list.toString());
    }

    @Test
    public void rewardedLoadsAndShowsThroughMax() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MediationSdk.initialize(app, "applovin-max-test");
        AdEvents events = new AdEvents();
        RewardedAd2 ad = events.load(new RewardedAd2(app, "applovin-max-test"));
        assertEquals(RewardedAdapter.class, ad.loadedAd.getClass());
        assertEquals("Rewarded_MAX", ad.loadedAd.getUnitId());

        ad.show(activity, false);
        // The MAX adapter reports the shown content itself; the impression follows the paid revenue.
        events.waitFor("impression");
        // MAX's paid revenue (0.002 USD on the stand-in) is the impression's cpm, not the unit's weight.
        assertEquals(2.0, ad.loadedAd.getCpm(), 1e-9);
        assertEquals(1, ad.loadedAd.getRevenuePrecision());
        MaxFullscreenAdImpl.performClick();
        events.waitFor("click");
        MaxFullscreenAdImpl.finishShow(true);
        events.waitFor("closed");

        assertEquals("[loaded, shown, impression, click, reward, closed]", events.list.toString());
    }

    @Test
    public void coreNativeServedThroughMaxCustomNetwork() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The custom network set up for the MAX native unit (floor 0.5), as on MAX's dashboard.
        MaxNativeAdLoader.setCustomNetwork("Native_MAX", CoreMediationAdapter.class.getName(), "0.5");
        MediationSdk.initialize(app, "applovin-max-test");
        NativeContentAd ad = new NativeContentAd(app, "applovin-max-test");
        AdEvents events = new AdEvents();
        events.load(ad);
        // MAX's ad wraps the core ad that this SDK's own mediation loaded from Moloco (8).
        assertEquals(8, ((NativeAdWrapper) ad.loadedAd).wrappedAd.getNetworkId());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NativeAdViewBinder binder = AdEvents.bindNative(ad, activity);
        activity.setContentView(binder.container);
        events.waitFor("shown");
        // MAX's paid revenue (0.002 USD) is the native impression's cpm, not the unit's weight.
        assertEquals(2.0, ad.loadedAd.getCpm(), 1e-9);
        binder.callToActionView.performClick();
        events.waitFor("click");
    }

    @Test
    public void coreNativeWithoutFillFailsThroughMaxWithNoFill() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The Core MAX unit is the manager's only native unit: this SDK's own load has no fill.
        MaxNativeAdLoader.setCustomNetwork("Native_NoFill", CoreMediationAdapter.class.getName(), "0.5");
        MediationSdk.initialize(app, "applovin-max-nofill");
        AdEvents events = new AdEvents();
        events.listen(new NativeContentAd(app, "applovin-max-nofill")).loadAd(0);
        events.waitFor("load failed");
        // MAX gets its no fill code (204) and the app the SDK's No Fill (3), not code 0.
        assertEquals("[2:3]", events.codes.toString());
    }
}
