// Stand-in for an AppLovin SDK internal class: empty members of the signatures this project calls.
package com.applovin.impl.adview;

import android.view.MotionEvent;
import android.webkit.WebView;
import com.applovin.sdk.AppLovinAd;

public class a {
    public static void a(a view, MotionEvent event) {
    }

    public static void s(a view, WebView webView) {
    }

    public static void o(a view, AppLovinAd ad) {
    }
}
