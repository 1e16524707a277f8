/*
 * Wraps a loaded Bigo splash ad, shows it on the current activity and forwards its callbacks to
 * the listener from getListener. show sets this object as the interaction listener just before
 * showing, so events arrive only once the ad is shown. Closing is reported from onAdSkipped and
 * onAdFinished, while onAdClosed is left empty. destroy releases base state and then the Bigo ad.
 */
package com.velvovik.adapters.bigo;

import com.velvovik.internal.mediation.ContextServiceImpl;
import com.velvovik.mediation.api.MediationAdListener;
import com.velvovik.mediation.core.FullscreenAdContent;
import com.velvovik.mediation.core.MediationAdBase;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.t1;

import sg.bigo.ads.api.AdError;
import sg.bigo.ads.api.SplashAd;
import sg.bigo.ads.api.SplashAdInteractionListener;

import unnamed.MediationError;

public final class BigoSplashAd extends MediationAdBase implements FullscreenAdContent, SplashAdInteractionListener {
    public final SplashAd splashAd;

    public BigoSplashAd(SplashAd ad) {
        this.splashAd = ad;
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

    @Override
    public final void onAdOpened() {
        MediationAdListener agent = getListener();
        if (agent != null) {
            agent.onAdShowed(this);
        }
    }

    @Override
    public final void onAdClosed() {
    }

    @Override
    public final void onAdSkipped() {
        MediationAdListener agent = getListener();
        if (agent != null) {
            agent.onAdClosed(this);
        }
    }

    @Override
    public final void onAdFinished() {
        MediationAdListener agent = getListener();
        if (agent != null) {
            agent.onAdClosed(this);
        }
    }

    @Override
    public final boolean isExpired() {
        // True when either the base flag or the Bigo ad reports expiry.
        return this.expired || this.splashAd.isExpired();
    }

    @Override
    public final void show(MediationAdListener agent) {
        // Checks only the Bigo ad's expiry; an expired ad gets NOT_READY on the passed listener
        // and is not shown.
        if (splashAd.isExpired()) {
            agent.onAdFailedToShow(MediationError.NOT_READY, this);
            return;
        }
        splashAd.setAdInteractionListener(this);
        // The activity comes from the passed listener's context service, cast to
        // ContextServiceImpl; the interaction listener was set on the line before so early events
        // are not lost.
        splashAd.show(((ContextServiceImpl) agent.getContextService()).getActivity());
    }

    @Override
    public final void destroy() {
        super.destroy();
        this.splashAd.destroy();
    }
}
