/*
 * Runs the mediation SDK under Robolectric for the "demo" manager and prints every ad event. One
 * test loads an interstitial and a rewarded ad, then shows each one. The other test loads a
 * banner, an MREC and a native ad, then puts them on screen. Each ad gets a PrintingCallback,
 * installed both on its content or request and as its adConfig. The callback records the last
 * event code, and waitFor polls that code while it advances the main looper. After a wait, each
 * test shows or binds only the ads that loaded.
 */
package com.velvovik.example;

import android.app.Application;

import com.velvovik.internal.content.AdSession;
import com.velvovik.internal.content.screen.InterstitialAd2;
import com.velvovik.internal.content.screen.RewardedAd2;
import com.velvovik.internal.content.screen.ScreenAd;
import com.velvovik.internal.content.screen.ScreenAdContent;
import com.velvovik.plugin.unity.PluginCallback;
import com.velvovik.sdk.AdContentListener;
import com.velvovik.sdk.MediationSdk;
import com.velvovik.internal.content.BaseContentAd;
import com.velvovik.internal.content.banner.BannerContentAd;
import com.velvovik.internal.content.banner.BannerContentRequest;
import com.velvovik.internal.content.nativead.NativeContentAd;
import com.velvovik.sdk.nativead.NativeAdViewBinder;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.robolectric.Robolectric;

import unnamed.BannerSize;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import com.unity3d.ads.UnityAds;

import java.util.concurrent.TimeUnit;

import unnamed.InitOptions;
import unnamed.MediationError;
import unnamed.UnityAdCallback;

/**
 * The host app of the example: it initializes the "demo" manager (configuration
 * example/assets/mediation/demo.json), loads an interstitial and a rewarded ad and prints every
 * callback, as the Unity plugin receives them.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleApp {

    /**
     * The plugin's callback of one ad: prints each event.
     */
    static final class PrintingCallback implements UnityAdCallback, AdContentListener {
        final String name;
        /**
         * Holds only the latest event code and is 0 until the first event arrives, so a later
         * event overwrites a "loaded" 1 that the show and bind checks look for.
         */
        int lastEvent;

        PrintingCallback(String name) {
            this.name = name;
        }

        @Override
        public void onAdEvent(int event, Object data, int code) {
            // The code is recorded before the switch, so codes without a case, such as 4 or 5,
            // also reach lastEvent through the default branch.
            lastEvent = event;
            switch (event) {
                case 1:
                    System.out.println(name + ": loaded");
                    break;
                case 2:
                    System.out.println(name + ": load failed, code " + code + (data != null ? ": " + data : ""));
                    break;
                case 3:
                    System.out.println(name + ": shown");
                    break;
                case 6:
                    System.out.println(name + ": clicked");
                    break;
                case 7:
                    System.out.println(name + ": reward earned");
                    break;
                case 8:
                    System.out.println(name + ": closed");
                    break;
                default:
                    System.out.println(name + ": event " + event);
            }
        }

        @Override
        public void onShowFailed(MediationError error) {
            System.out.println(name + ": show failed, code " + error.code + ": " + error.getMessage());
        }

        @Override
        public void onContentReady(AdSession session) {
            System.out.println(name + ": impression, network " + session.ad.getNetworkId()
                    + ", unit " + session.ad.getUnitId() + ", cpm " + session.ad.getCpm());
        }
    }

    /**
     * The cast assumes the ad's content is a ScreenAdContent; any other content throws
     * ClassCastException.
     */
    static PrintingCallback listen(ScreenAd ad, String name) {
        PrintingCallback callback = new PrintingCallback(name);
        ((ScreenAdContent) ad.adContent).unityListener = callback;
        ad.adConfig = callback;
        return callback;
    }

    /**
     * Runs the app's main looper (its clock going with the real one) until each callback has seen
     * one of the events (10 s at most).
     */
    static void waitFor(PrintingCallback[] callbacks, int... events) throws InterruptedException {
        // The deadline is measured on the wall clock, not on the looper's clock.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // Each pass advances the main looper's clock by 10 ms and runs the tasks that fall due
            // before checking the callbacks.
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            boolean done = true;
            for (PrintingCallback callback : callbacks) {
                boolean seen = false;
                // An ad counts as done when its lastEvent equals any of the given events. With
                // events {1, 2}, a failed load ends the wait just as a load does.
                for (int event : events) seen |= callback.lastEvent == event;
                done &= seen;
            }
            if (done) return;
            // The sleep keeps real time and looper time roughly in step, about 10 ms of each per
            // pass.
            Thread.sleep(10);
        }
        // A timeout only prints; the caller carries on, and ads that never reported 1 are then
        // skipped by the lastEvent checks.
        System.out.println("(timed out)");
    }

    @Test
    public void run() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        InitOptions options = new InitOptions();
        // The cast gives the lambda its target type. It prints "Initialized", plus the error when
        // one is passed.
        options.pluginCallback = (PluginCallback) error -> System.out.println("Initialized"
                + (error != null ? ", error: " + error : ""));
        MediationSdk.initialize(app, "demo", options);

        InterstitialAd2 interstitial = new InterstitialAd2(app, "demo");
        PrintingCallback interstitialCallback = listen(interstitial, "Interstitial");
        RewardedAd2 rewarded = new RewardedAd2(app, "demo");
        PrintingCallback rewardedCallback = listen(rewarded, "Rewarded");
        System.out.println("Load interstitial and rewarded ads");
        interstitial.loadAd(0);
        rewarded.loadAd(0);
        // Returns once both ads have reported a load (1) or a load failure (2), or after 10 s.
        waitFor(new PrintingCallback[]{interstitialCallback, rewardedCallback}, 1, 2);

        // The shows need an Activity, and setup() takes this one through create, start and resume.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        showClickAndClose(interstitial, interstitialCallback, activity);
        showClickAndClose(rewarded, rewardedCallback, activity);
    }

    /**
     * Shows a loaded screen ad; the user clicks it and watches it to the end (played on the Unity
     * Ads stand-in).
     */
    static void showClickAndClose(ScreenAd ad, PrintingCallback callback, Activity activity) {
        // A failed or timed-out load leaves lastEvent at something other than 1, so that ad is
        // skipped without output.
        if (callback.lastEvent != 1) return;
        System.out.println("Show " + ad.getLogTag());
        ad.show(activity, false);
        // Runs the tasks that show() posted before the looper clock is moved on.
        ShadowLooper.idleMainLooper();
        // The shown step follows the impression by 100 ms of the app's clock.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // The click and the finished show are driven through UnityAds, each followed by an idle so
        // their callbacks run before the next step.
        UnityAds.performClick();
        ShadowLooper.idleMainLooper();
        UnityAds.finishShow(true);
        ShadowLooper.idleMainLooper();
    }

    /**
     * Banners and native ads: their events reach the plugin callback on the request.
     */
    static PrintingCallback listenView(BaseContentAd ad, String name) {
        PrintingCallback callback = new PrintingCallback(name);
        ((BannerContentRequest) ad.adContent).unityListener = callback;
        ad.adConfig = callback;
        return callback;
    }

    @Test
    public void bannersAndNative() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // No InitOptions are passed, so no initialization line is printed.
        MediationSdk.initialize(app, "demo");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout screen = new LinearLayout(activity);
        screen.setOrientation(LinearLayout.VERTICAL);
        activity.setContentView(screen);

        // The banner is requested at 320x50 and the MREC at 300x250.
        BannerContentAd banner = new BannerContentAd(app, "demo", new BannerSize(320, 50, 0, 0));
        PrintingCallback bannerCallback = listenView(banner, "Banner");
        BannerContentAd mrec = new BannerContentAd(app, "demo", new BannerSize(300, 250, 0, 0));
        PrintingCallback mrecCallback = listenView(mrec, "MREC");
        NativeContentAd nativeAd = new NativeContentAd(app, "demo");
        PrintingCallback nativeCallback = listenView(nativeAd, "Native");
        System.out.println("Load a banner, an MREC banner and a native ad");
        banner.loadAd(0);
        mrec.loadAd(0);
        nativeAd.loadAd(0);
        waitFor(new PrintingCallback[]{bannerCallback, mrecCallback, nativeCallback}, 1, 2);

        // Show: the app puts each loaded banner's view on screen.
        BannerContentAd[] banners = {banner, mrec};
        for (BannerContentAd ad : banners) {
            // A null view means the banner has nothing to show, so it is not added to the screen.
            if (ad.view == null) continue;
            System.out.println(ad.getLogTag() + ": view " + ad.view.getLayoutParams().width + "x"
                    + ad.view.getLayoutParams().height + " px from network " + ad.loadedAd.getNetworkId());
            screen.addView(ad.view);
        }
        // This waits for event 3. When the banner has no view, mrecCallback fills both slots, so
        // only the MREC is waited on.
        waitFor(new PrintingCallback[]{banner.view != null ? bannerCallback : mrecCallback, mrecCallback}, 3);

        // The native part runs only if the native ad's last event was a load; otherwise the test
        // ends here.
        if (nativeCallback.lastEvent != 1) return;
        // The binder's content is a FrameLayout; the app's own layout of the asset views is inside it.
        FrameLayout container = new FrameLayout(activity);
        FrameLayout content = new FrameLayout(activity);
        container.addView(content);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        content.addView(layout);
        // The binder takes the outer container and the inner content frame; the asset views are
        // set on it next.
        NativeAdViewBinder binder = new NativeAdViewBinder(container, content);
        binder.headlineView = new TextView(activity);
        binder.bodyView = new TextView(activity);
        binder.callToActionView = new TextView(activity);
        layout.addView(binder.headlineView);
        layout.addView(binder.bodyView);
        layout.addView(binder.callToActionView);
        screen.addView(container);
        // Binding comes after the asset views are set and the container is on screen. The print
        // that follows reads the text that bindView put into those views.
        nativeAd.bindView(binder);
        System.out.println("Native: title \"" + binder.headlineView.getText() + "\", body \""
                + binder.bodyView.getText() + "\", call to action \"" + binder.callToActionView.getText()
                + "\" from network " + nativeAd.loadedAd.getNetworkId());
        // Waits up to 10 s for the native ad to report shown (3).
        waitFor(new PrintingCallback[]{nativeCallback}, 3);
    }
}
