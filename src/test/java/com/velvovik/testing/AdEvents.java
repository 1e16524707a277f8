package com.velvovik.testing;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.velvovik.internal.content.AdSession;
import com.velvovik.internal.content.BaseContentAd;
import com.velvovik.internal.content.banner.BannerContentRequest;
import com.velvovik.internal.content.nativead.NativeContentAd;
import com.velvovik.internal.content.screen.ScreenAd;
import com.velvovik.internal.content.screen.ScreenAdContent;
import com.velvovik.internal.services.Logger;
import com.velvovik.sdk.AdContentListener;
import com.velvovik.sdk.nativead.CASMediaView;
import com.velvovik.sdk.nativead.NativeAdViewBinder;

import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import unnamed.MediationError;
import unnamed.UnityAdCallback;

/**
 * The callbacks of an ad as the app gets them: {@link #list} names them ("loaded", "load failed",
 * "shown", "click", "reward", "closed", "show failed N", and "impression" for the counted
 * impression of a screen ad), {@link #codes} has the plugin events as "event:code".
 */
public final class AdEvents implements UnityAdCallback, AdContentListener {
    static final String[] NAMES = {"", "loaded", "load failed", "shown", "", "", "click", "reward", "closed"};
    public final ArrayList<String> list = new ArrayList<>();
    public final ArrayList<String> codes = new ArrayList<>();

    @Override
    public void onAdEvent(int event, Object data, int code) {
        list.add(event < NAMES.length ? NAMES[event] : String.valueOf(event));
        codes.add(event + ":" + code);
    }

    @Override
    public void onShowFailed(MediationError error) {
        list.add("show failed " + error.code);
    }

    @Override
    public void onContentReady(AdSession session) {
        list.add("impression");
    }

    /**
     * The main looper's clock a step of {@link #waitFor}.
     */
    long stepMs = 10;

    /**
     * Makes this the ad's plugin callback (and, for a screen ad, its impression listener).
     */
    public <T extends BaseContentAd> T listen(T ad) {
        if (ad instanceof ScreenAd) {
            ((ScreenAdContent) ad.adContent).unityListener = this;
            ad.adConfig = this;
        } else {
            ((BannerContentRequest) ad.adContent).unityListener = this;
        }
        return ad;
    }

    /**
     * Listens to the ad, loads it and waits for the load.
     */
    public <T extends BaseContentAd> T load(T ad) throws InterruptedException {
        listen(ad).loadAd(0);
        waitFor("loaded");
        return ad;
    }

    /**
     * Runs the main looper until the event given has come.
     */
    public void waitFor(String event) throws InterruptedException {
        waitUntil(() -> list.contains(event), stepMs);
        assertTrue(event + " in " + list, list.contains(event));
    }

    /**
     * Runs the tasks due on the main looper, its clock kept, until the plugin callback has had the
     * number of events given.
     */
    public void waitForEvents(int count) throws InterruptedException {
        waitUntil(() -> codes.size() >= count, 0);
    }

    /**
     * Runs the main looper, its clock moved the time given a step, until the condition holds (500
     * steps 10 ms apart at most).
     */
    public static void waitUntil(BooleanSupplier condition, long stepMs) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(stepMs, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
    }

    /**
     * How many lines of the SDK's log hold the text.
     */
    public static int logCount(String text) {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("CAS.AI")) {
            if (item.msg.contains(text)) count++;
        }
        return count;
    }

    /**
     * Clears the state that every screen ad shares: the ad on screen and the gaps after a close.
     */
    public static void resetScreenState() {
        ScreenAd.currentlyShowing = null;
        ScreenAd.lastDismissTime.set(0);
        Logger.screenAds.nextShowTime = 0;
    }

    /**
     * The app's native layout (headline, call to action, media and ad choices views), bound to the
     * ad.
     */
    public static NativeAdViewBinder bindNative(NativeContentAd ad, Activity activity) {
        FrameLayout container = new FrameLayout(activity);
        FrameLayout content = new FrameLayout(activity);
        container.addView(content);
        NativeAdViewBinder binder = new NativeAdViewBinder(container, content);
        binder.headlineView = new TextView(activity);
        binder.callToActionView = new TextView(activity);
        binder.mediaView = new CASMediaView(activity);
        binder.adChoicesView = new FrameLayout(activity);
        content.addView(binder.headlineView);
        content.addView(binder.callToActionView);
        content.addView(binder.mediaView);
        content.addView(binder.adChoicesView);
        ad.bindView(binder);
        return binder;
    }
}
