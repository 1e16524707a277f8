/*
 * Holds the AppLovin load, show and event-forwarding logic that the banner and rewarded adapters
 * extend. load chooses its path from the request's responseBody and registers this object as the
 * load listener. The SDK then calls back adReceived, which stores the ad in loadedAd, or
 * failedToReceiveAd, which turns the integer code into a MediationError. show needs loadedAd to be
 * set, and the display and click callbacks of the dialog it opens come back here and go to the
 * listener from getListener.
 */
package com.velvovik.adapters.applovin.demand;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdService;
import com.applovin.sdk.AppLovinSdk;
import com.velvovik.internal.content.nativead.NativeAdLoader2;
import com.velvovik.internal.services.Logger;
import com.velvovik.mediation.api.MediationAdListener;
import com.velvovik.mediation.core.MediationRequest;
import com.velvovik.mediation.core.FullscreenAdContent;
import com.velvovik.mediation.core.FullscreenAdRequest;
import com.velvovik.mediation.core.MediationAdBase;
import com.velvovik.mediation.core.AdLoader;

import unnamed.MediationError;
import unnamed.StringUtils;

/**
 * Shared AppLovin adapter. It loads by bid token or zone id, shows fullscreen through an
 * interstitial dialog, and forwards display and click events to the listener. loadRequest is non-null
 * only while a load is pending.
 */
public class AppLovinBaseAd extends MediationAdBase implements AdLoader, AppLovinAdLoadListener, AppLovinAdDisplayListener, AppLovinAdClickListener, FullscreenAdContent {

    /**
     * Set by adReceived and read by show; cleared by destroy.
     */
    public AppLovinAd loadedAd;
    public MediationRequest loadRequest;

    @Override
    public void show(MediationAdListener listener) {
        AppLovinAd appLovinAd = this.loadedAd;
        // Without a loaded ad the passed listener, not getListener, is told NOT_READY and no
        // dialog is created.
        if (appLovinAd == null) {
            listener.onAdFailedToShow(MediationError.NOT_READY, this);
            return;
        }
        // A new dialog is created on every show; this object is registered for clicks and display
        // before showAndRender so adDisplayed, adHidden and adClicked reach it.
        AppLovinInterstitialAdDialog dialog = AppLovinInterstitialAd.create();
        dialog.setAdClickListener(this);
        dialog.setAdDisplayListener(this);
        dialog.showAndRender(appLovinAd);
    }

    @Override
    public void load(MediationRequest loadRequest) {
        // Stored before the SDK call so whichever load callback arrives can find the request.
        this.loadRequest = loadRequest;
        AppLovinAdService adService = AppLovinSdk.getInstance(Logger.contextService.getApplicationContext()).getAdService();
        NativeAdLoader2 request = (NativeAdLoader2) loadRequest;
        String adToken = request.responseBody;
        // Any non-null responseBody, even an empty one, is used as the bid token; only null falls
        // back to loading by the request's unitId as zone id.
        if (adToken != null) {
            adService.loadNextAdForAdToken(adToken, this);
        } else {
            adService.loadNextAdForZoneId(request.unitId, this);
        }
    }

    @Override
    public void adReceived(AppLovinAd appLovinAd) {
        this.loadedAd = appLovinAd;
        // The cast expects a fullscreen request; the banner subclass overrides this method for its
        // own request type.
        FullscreenAdRequest request = (FullscreenAdRequest) this.loadRequest;
        if (request != null) {
            request.onAdLoaded(this);
        }
        this.loadRequest = null;
    }

    @Override
    public final void failedToReceiveAd(int error) {
        MediationRequest loadRequest = this.loadRequest;
        // With no pending load the failure is ignored, and the field is cleared before onError, so
        // a repeated failure reports nothing more.
        if (loadRequest == null) {
            return;
        }
        this.loadRequest = null;
        // Codes are checked in order: -1009 gives NO_CONNECTION, -1001 TIMEOUT, -800 an
        // invalid-response error, -22 NOT_INITIALIZED, -7 an invalid-zone error with code 10, 204
        // NO_FILL, and -200, -201 or -202 an out-of-space error; any other value, such as -5,
        // becomes code 0 with a message built from the number.
        MediationError mediationError = error != -1009 ? error != -1001 ? error != -800 ? error != -22 ? error != -7 ? error != 204 ? error != -202 && error != -201 && error != -200 ? new MediationError(0, StringUtils.concat(error, "Unspecified error code ")) : new MediationError(0, "Device memory may be out of space") : MediationError.NO_FILL : new MediationError(10, "Invalid Zone Id") : MediationError.NOT_INITIALIZED : new MediationError(0, "Invalid response or wrong OS") : MediationError.TIMEOUT : MediationError.NO_CONNECTION;
        loadRequest.onError(mediationError);
    }

    @Override
    public final void adDisplayed(AppLovinAd ad) {
        MediationAdListener listener = getListener();
        if (listener != null) {
            listener.onAdImpression(this);
        }
    }

    /**
     * Not final: the rewarded subclass overrides it to report the reward before this close event.
     */
    @Override
    public void adHidden(AppLovinAd ad) {
        MediationAdListener listener = getListener();
        if (listener != null) {
            listener.onAdClosed(this);
        }
    }

    @Override
    public final void adClicked(AppLovinAd ad) {
        MediationAdListener listener = getListener();
        if (listener != null) {
            listener.onAdClicked(this);
        }
    }

    @Override
    public void destroy() {
        // Clearing loadRequest makes any later load callback a no-op, and clearing loadedAd makes
        // show fail with NOT_READY.
        super.destroy();
        this.loadRequest = null;
        this.loadedAd = null;
    }
}
