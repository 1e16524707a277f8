/*
 * Renders a previously loaded AppLovin ad as a banner view and relays its fullscreen open and
 * close events to the mediation listener. The inherited load ends in adReceived, which stores the
 * ad in loadedAd and reports success to the banner request. createView then builds an
 * AppLovinAdView of the requested size and renders that ad, so createView has an ad to render only
 * after adReceived has run. The view registers this object for clicks, display and view events, so
 * impressions and clicks arrive through the inherited adDisplayed and adClicked.
 */
package com.velvovik.adapters.applovin.demand;

import android.view.View;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinAdViewDisplayErrorCode;
import com.applovin.adview.AppLovinAdViewEventListener;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdSize;
import com.velvovik.internal.content.banner.BannerContentRequest;
import com.velvovik.internal.content.nativead.PluginPostbackKt;
import com.velvovik.mediation.api.MediationAdListener;
import com.velvovik.mediation.core.BannerAdContent;
import com.velvovik.mediation.core.BannerAdRequest;

public final class AppLovinBannerAd extends AppLovinBaseAd implements BannerAdContent, AppLovinAdViewEventListener {

    /**
     * Holds the view built by createView so destroy can release it; null before createView, after
     * destroy, and unchanged when createView rejects the size.
     */
    public AppLovinAdView adView;

    @Override
    public final View createView(BannerAdRequest request, MediationAdListener listener) {
        BannerContentRequest bannerRequest = (BannerContentRequest) request;
        AppLovinAdSize adSize;
        int sizeType = bannerRequest.sizeType;
        // sizeType 0, 1 and 2 map to BANNER, LEADER and MREC; any other value, for example 3, logs
        // a warning and returns null without building a view.
        if (sizeType == 0) {
            adSize = AppLovinAdSize.BANNER;
        } else if (sizeType == 1) {
            adSize = AppLovinAdSize.LEADER;
        } else if (sizeType == 2) {
            adSize = AppLovinAdSize.MREC;
        } else {
            PluginPostbackKt.warn("Not supported size");
            return null;
        }
        AppLovinAdView appLovinAdView = new AppLovinAdView(adSize);
        appLovinAdView.setAdClickListener(this);
        appLovinAdView.setAdDisplayListener(this);
        appLovinAdView.setAdViewEventListener(this);
        appLovinAdView.setLayoutParams(bannerRequest.createLayoutParams());
        // Renders the ad that adReceived stored; the view already has this object as listener and
        // its layout parameters.
        appLovinAdView.renderAd(this.loadedAd);
        this.adView = appLovinAdView;
        return appLovinAdView;
    }

    @Override
    public final void adOpenedFullscreen(AppLovinAd appLovinAd, AppLovinAdView appLovinAdView) {
        MediationAdListener listener = getListener();
        if (listener != null) {
            listener.onAdShowed(this);
        }
    }

    @Override
    public final void adClosedFullscreen(AppLovinAd appLovinAd, AppLovinAdView appLovinAdView) {
        MediationAdListener listener = getListener();
        if (listener != null) {
            listener.onAdClosed(this);
        }
    }

    @Override
    public final void adLeftApplication(AppLovinAd ad, AppLovinAdView view) {
    }

    @Override
    public final void adFailedToDisplay(AppLovinAd ad, AppLovinAdView view, AppLovinAdViewDisplayErrorCode code) {
    }

    /**
     * Left empty so a hidden banner does not report onAdClosed the way the inherited fullscreen
     * path does; closing is reported only from adClosedFullscreen.
     */
    @Override
    public final void adHidden(AppLovinAd ad) {
    }

    @Override
    public final void adReceived(AppLovinAd appLovinAd) {
        // Overrides the inherited version because a banner request reports success through
        // onContentLoaded, not onAdLoaded; loadRequest is cleared afterwards so a repeated
        // callback reports nothing.
        this.loadedAd = appLovinAd;
        BannerContentRequest request = (BannerContentRequest) this.loadRequest;
        if (request != null) {
            request.onContentLoaded(this, null);
        }
        this.loadRequest = null;
    }

    @Override
    public final void destroy() {
        // super.destroy clears loadRequest and loadedAd first; the view is then destroyed and
        // dropped, so a second destroy does not touch it again.
        super.destroy();
        AppLovinAdView appLovinAdView = this.adView;
        if (appLovinAdView != null) {
            appLovinAdView.destroy();
        }
        this.adView = null;
    }
}
