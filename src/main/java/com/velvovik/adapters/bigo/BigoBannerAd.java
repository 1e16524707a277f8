/*
 * Wraps a loaded Bigo banner, turns it into a sized view and forwards its error, impression and
 * click callbacks to the listener from getListener. The wrapped ad is fixed at construction.
 * createView both sizes the view and registers this object as the interaction listener, so no
 * events are forwarded before createView runs. destroy releases the base state and then the Bigo
 * ad.
 */
package com.velvovik.adapters.bigo;

import android.view.View;
import android.view.ViewGroup;

import com.velvovik.internal.content.banner.BannerContentRequest;
import com.velvovik.internal.mediation.ContextServiceImpl;
import com.velvovik.internal.services.Logger;
import com.velvovik.mediation.api.MediationAdListener;
import com.velvovik.mediation.core.BannerAdContent;
import com.velvovik.mediation.core.BannerAdRequest;
import com.velvovik.mediation.core.MediationAdBase;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.t1;

import sg.bigo.ads.api.AdError;
import sg.bigo.ads.api.AdInteractionListener;
import sg.bigo.ads.api.AdSize;
import sg.bigo.ads.api.BannerAd;

public final class BigoBannerAd extends MediationAdBase implements AdInteractionListener, BannerAdContent {
    /**
     * Never reassigned; isExpired, createView and destroy all read it.
     */
    public final BannerAd bannerAd;

    public BigoBannerAd(BannerAd ad) {
        this.bannerAd = ad;
    }

    @Override
    public final void onAdError(AdError error) {
        MediationAdListener agent = getListener();
        if (agent != null) {
            agent.onAdFailedToShow(t1.bigoError(error), this);
        }
    }

    @Override
    public final void onAdImpression() {
        MediationAdListener agent = getListener();
        if (agent != null) {
            agent.onAdImpression(this);
        }
    }

    @Override
    public final void onAdClicked() {
        MediationAdListener agent = getListener();
        if (agent != null) {
            agent.onAdClicked(this);
        }
    }

    /**
     * Open and close are not reported for this banner.
     */
    @Override
    public final void onAdClosed() {
    }

    @Override
    public final void onAdOpened() {
    }

    @Override
    public final boolean isExpired() {
        // Expired when either the base flag or the Bigo ad itself says so.
        return this.expired || this.bannerAd.isExpired();
    }

    @Override
    public final View createView(BannerAdRequest adRequest, MediationAdListener agent) {
        View adView = this.bannerAd.adView();
        // Fixed layout parameters are used, with their width and height replaced by the ad's own
        // width and height passed through AdSize.dp2px, so the view takes the size the ad reports
        // rather than the requested one.
        ViewGroup.LayoutParams params = ((BannerContentRequest) adRequest).createFixedLayoutParams();
        ContextServiceImpl contextService = Logger.contextService;
        params.width = AdSize.dp2px(contextService.getApplicationContext(), this.bannerAd.getWidth());
        params.height = AdSize.dp2px(contextService.getApplicationContext(), this.bannerAd.getHeight());
        adView.setLayoutParams(params);
        // Registered only once the view is prepared; events before this call do not reach the
        // listener.
        this.bannerAd.setAdInteractionListener(this);
        return adView;
    }

    @Override
    public final void destroy() {
        // Base cleanup runs first, then the Bigo ad that supplied the view is destroyed.
        super.destroy();
        this.bannerAd.destroy();
    }
}
