/*
 * Checks banner-format ads. The BannerSize given to BannerContentAd picks its ad type, and
 * BannerContentRequest turns a size into a size type and layout params. The first test loads an
 * MREC with the hd-test configuration and expects it in a view of its own size. It must set its
 * usage bits in the shared preferences and report shown and click once it is attached to an
 * activity.
 */
package com.velvovik.internal.content.banner;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;

import com.moloco.sdk.publisher.Banner;
import com.velvovik.internal.services.Logger;
import com.velvovik.sdk.MediationSdk;
import com.velvovik.testing.AdEvents;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.BannerSize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BannerContentAdTest {

    @Test
    public void mrecLoadsThroughTheConfigWithAViewOfItsSizeAndCountsTheImpressionOnScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MediationSdk.initialize(app, "hd-test");
        BannerContentAd banner = new BannerContentAd(app, "hd-test", new BannerSize(300, 250, 0, 0));
        AdEvents events = new AdEvents();
        events.load(banner);

        // 4 is the type the 300x250 size gets; theSizeChoosesTheBannerFormat maps 320x50 to 2 and
        // 728x90 to 3.
        assertEquals(4, banner.adContent.adType);
        // The ad's view is the Moloco Banner itself, so the layout params checked next belong to
        // the network's view.
        assertTrue(banner.view instanceof Banner);
        assertEquals(300, banner.view.getLayoutParams().width);
        assertEquals(250, banner.view.getLayoutParams().height);
        // the usage flags of the size: MREC bit 4 of the sizes, bit 32 of the formats
        SharedPreferences preferences = Logger.getPreferences();
        // The masks test single bits, so other sizes or formats recorded under the same key do not
        // change the result.
        assertEquals(4, preferences.getInt("using_banner_size_hd-test", 0) & 4);
        assertEquals(32, preferences.getInt("using_ad_formats_hd-test", 0) & 32);

        // The shown wait comes only after setContentView, because the impression is counted once
        // the view is on screen in a live activity.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(banner.view);
        events.waitFor("shown");
        banner.view.performClick();
        events.waitFor("click");
    }

    @Test
    public void layoutParamsFollowTheSize() {
        // sizeType 0 banner, 1 leaderboard, 2 MREC, 3 thin (density 1 here)
        int[][] sizes = {{320, 50, 0}, {728, 90, 1}, {300, 250, 2}, {320, 32, 3}};
        // Each row holds the width, the height and the expected sizeType; the params must give
        // back the width and height unchanged.
        for (int[] size : sizes) {
            BannerContentRequest request = new BannerContentRequest(2, "hd-test");
            request.onSetupContent(new BannerSize(size[0], size[1], 0, 0));
            assertEquals(size[2], request.sizeType);
            ViewGroup.LayoutParams params = request.createLayoutParams();
            assertEquals(size[0], params.width);
            assertEquals(size[1], params.height);
        }
        // The fourth BannerSize argument changes the params. With 1, the width fills the parent
        // and the height stays at the given 60. With 2, the width fills the parent and the height
        // wraps the content, and the third argument of 400 does not appear in either.
        BannerContentRequest adaptive = new BannerContentRequest(2, "hd-test");
        adaptive.onSetupContent(new BannerSize(360, 60, 0, 1));
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, adaptive.createLayoutParams().width);
        assertEquals(60, adaptive.createLayoutParams().height);
        BannerContentRequest inline = new BannerContentRequest(2, "hd-test");
        inline.onSetupContent(new BannerSize(360, 60, 400, 2));
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, inline.createLayoutParams().width);
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, inline.createLayoutParams().height);
    }

    @Test
    public void theSizeChoosesTheBannerFormat() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(2, new BannerContentAd(app, "hd-test", new BannerSize(320, 50, 0, 0)).adContent.adType);
        assertEquals(3, new BannerContentAd(app, "hd-test", new BannerSize(728, 90, 0, 0)).adContent.adType);
        assertEquals(4, new BannerContentAd(app, "hd-test", new BannerSize(300, 250, 0, 0)).adContent.adType);
    }
}
