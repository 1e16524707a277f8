package com.velvovik.internal.content.nativead;

import android.app.Activity;
import android.app.Application;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvovik.internal.content.banner.BannerContentRequest;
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

import unnamed.MediationError;
import unnamed.UnityAdCallback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NativeContentAdTest {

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
    public void nativeAdLoadsThroughTheConfigIsBoundToTheAppViewsAndCountsTheImpressionOnScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MediationSdk.initialize(app, "hd-test");
        NativeContentAd ad = new NativeContentAd(app, "hd-test");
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
        binder.bodyView = new TextView(activity);
        binder.callToActionView = new TextView(activity);
        binder.iconView = new ImageView(activity);
        binder.adChoicesView = new FrameLayout(activity);
        content.addView(binder.headlineView);
        content.addView(binder.bodyView);
        content.addView(binder.callToActionView);
        content.addView(binder.iconView);
        content.addView(binder.adChoicesView);

        ad.bindView(binder);
        assertEquals("Sample ad native-unit", binder.headlineView.getText().toString());
        assertEquals("Sample description of native-unit", binder.bodyView.getText().toString());
        assertEquals("Install", binder.callToActionView.getText().toString());
        // no ad choices view from Moloco: the SDK's icon
        assertEquals(1, binder.adChoicesView.getChildCount());

        // the impression waits until the views are on screen
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertFalse(events.events.contains(3));
        activity.setContentView(container);
        waitFor(events, 3);
        assertNotNull(binder.iconView.getDrawable());
        binder.callToActionView.performClick();
        waitFor(events, 6);
    }
}
