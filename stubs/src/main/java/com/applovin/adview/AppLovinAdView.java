// Stand-in for the AppLovin SDK (com.applovin.adview): only the members this project calls.
package com.applovin.adview;

import android.widget.FrameLayout;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;

/**
 * Banner view of a loaded ad: reports the display when the view with a rendered ad is attached,
 * and a click on the view.
 */
public class AppLovinAdView extends FrameLayout {
    private AppLovinAd ad;
    private AppLovinAdClickListener clickListener;
    private AppLovinAdDisplayListener displayListener;
    private boolean displayed;

    public AppLovinAdView(AppLovinAdSize size) {
        super(AppLovinSdk.getInstance(null).getApplicationContext());
        setOnClickListener(view -> {
            if (ad != null && clickListener != null) clickListener.adClicked(ad);
        });
    }

    public void setAdClickListener(AppLovinAdClickListener listener) {
        clickListener = listener;
    }

    public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
        displayListener = listener;
    }

    public void setAdViewEventListener(AppLovinAdViewEventListener listener) {
    }

    public void renderAd(AppLovinAd ad) {
        this.ad = ad;
        if (isAttachedToWindow()) reportDisplayed();
    }

    public void destroy() {
        ad = null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        reportDisplayed();
    }

    private void reportDisplayed() {
        if (ad != null && !displayed && displayListener != null) {
            displayed = true;
            displayListener.adDisplayed(ad);
        }
    }
}
