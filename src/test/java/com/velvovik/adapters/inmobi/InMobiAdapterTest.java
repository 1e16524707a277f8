package com.velvovik.adapters.inmobi;

import android.app.Activity;
import android.app.Application;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.inmobi.ads.InMobiBanner;
import com.velvovik.internal.content.banner.BannerContentAd;
import com.velvovik.internal.content.banner.BannerContentRequest;
import com.velvovik.internal.content.nativead.NativeContentAd;
import com.velvovik.sdk.MediationSdk;
import com.velvovik.sdk.nativead.NativeAdViewBinder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import unnamed.BannerSize;
import unnamed.MediationError;
import unnamed.UnityAdCallback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class InMobiAdapterTest {

    static final class Events implements UnityAdCallback {
        final ArrayList<Integer> events = new ArrayList<>();

        @Override
        public void onAdEvent(int event, Object data, int code) {
            events.add(event);
        }

        @Override
        public void onShowFailed(MediationError error) {
        }
    }

    static void waitFor(Events events, int event) throws InterruptedException {
        for (int i = 0; i < 500 && !events.events.contains(event); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        assertTrue("event " + event + " in " + events.events, events.events.contains(event));
    }

    @Test
    public void bannerLoadsThroughInMobiAndReportsImpressionAndClick() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MediationSdk.initialize(app, "inmobi-test");
        BannerContentAd banner = new BannerContentAd(app, "inmobi-test", new BannerSize(320, 50, 0, 0));
        Events events = new Events();
        ((BannerContentRequest) banner.adContent).unityListener = events;
        banner.loadAd(0);
        waitFor(events, 1);
        assertTrue(banner.view instanceof InMobiBanner);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(banner.view);
        waitFor(events, 3);
        banner.view.performClick();
        waitFor(events, 6);
    }

    @Test
    public void nativeAdLoadsThroughInMobiAndReportsImpressionAndClick() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MediationSdk.initialize(app, "inmobi-test");
        NativeContentAd ad = new NativeContentAd(app, "inmobi-test");
        Events events = new Events();
        ((BannerContentRequest) ad.adContent).unityListener = events;
        ad.loadAd(0);
        waitFor(events, 1);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        LinearLayout content = new LinearLayout(activity);
        container.addView(content);
        NativeAdViewBinder binder = new NativeAdViewBinder(container, content);
        binder.headlineView = new TextView(activity);
        binder.callToActionView = new TextView(activity);
        content.addView(binder.headlineView);
        content.addView(binder.callToActionView);
        ad.bindView(binder);
        assertEquals("Sample ad 1001", binder.headlineView.getText().toString());

        activity.setContentView(container);
        waitFor(events, 3);
        binder.callToActionView.performClick();
        waitFor(events, 6);
    }
}
