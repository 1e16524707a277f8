/*
 * Loads a NativeContentAd with the hd-test configuration and binds it to app views through a
 * NativeAdViewBinder. It then checks the filled-in text and the ad-choices icon, that the
 * impression waits until the container is on screen, and that a tap on the call-to-action reports
 * a click. A second test binds before any load and expects a single show failure with code 1.
 */
package com.velvovik.internal.content.nativead;

import android.app.Activity;
import android.app.Application;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvovik.sdk.MediationSdk;
import com.velvovik.sdk.nativead.NativeAdViewBinder;
import com.velvovik.testing.AdEvents;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class NativeContentAdTest {

    @Test
    public void nativeAdLoadsThroughTheConfigIsBoundToTheAppViewsAndCountsTheImpressionOnScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MediationSdk.initialize(app, "hd-test");
        NativeContentAd ad = new NativeContentAd(app, "hd-test");
        AdEvents events = new AdEvents();
        events.load(ad);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        FrameLayout content = new FrameLayout(activity);
        container.addView(content);
        // The binder takes the outer container and the content view. Each asset view is added
        // under content, so the whole tree goes on screen when the container becomes the
        // activity's content.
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

        // bindView fills the views from the loaded ad: the headline and body carry text built from
        // the unit name, and the button reads "Install".
        ad.bindView(binder);
        assertEquals("Sample ad native-unit", binder.headlineView.getText().toString());
        assertEquals("Sample description of native-unit", binder.bodyView.getText().toString());
        assertEquals("Install", binder.callToActionView.getText().toString());
        // no ad choices view from Moloco: the SDK's icon
        assertEquals(1, binder.adChoicesView.getChildCount());

        // the impression waits until the views are on screen
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // Three seconds of main-looper time pass with the container still detached, so no
        // impression may be counted from time alone.
        assertFalse(events.list.contains("shown"));
        activity.setContentView(container);
        events.waitFor("shown");
        // The icon's drawable is checked only after shown, once binding and display have run.
        assertNotNull(binder.iconView.getDrawable());
        binder.callToActionView.performClick();
        events.waitFor("click");
    }

    @Test
    public void bindingBeforeTheLoadFailsTheShowWithNotReady() {
        Application app = RuntimeEnvironment.getApplication();
        MediationSdk.initialize(app, "hd-test");
        AdEvents events = new AdEvents();
        NativeContentAd ad = events.listen(new NativeContentAd(app, "hd-test"));
        // Binding with no loaded ad gives one "show failed 1" and no other event.
        ad.bindView(new NativeAdViewBinder(new FrameLayout(app), new FrameLayout(app)));
        assertEquals("[show failed 1]", events.list.toString());
    }
}
