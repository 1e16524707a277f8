/*
 * Shared MAX listener base that the banner and fullscreen adapters extend. It holds the pending
 * load request and the ad data built on load. It turns MAX click, display-failure, hide,
 * load-failure and revenue callbacks into MediationAdListener calls whenever a listener is
 * attached. Subclasses call super.onAdLoaded before clearing loadRequest, because that is where
 * loadedAd is built from the request.
 */
package com.velvovik.adapters.applovin;

import android.util.Log;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.velvovik.adapters.applovin.core.CoreUtils;
import com.velvovik.mediation.api.MediationAdListener;
import com.velvovik.mediation.core.MediationAdBase;
import com.velvovik.mediation.core.MediationAd;
import com.velvovik.mediation.core.MediationAdData;
import com.velvovik.mediation.core.MediationRequest;
import com.velvovik.mediation.core.AdLoader;

public abstract class BaseAdListener2 extends MediationAdBase
        implements MediationAd, AdLoader, MaxAdListener, MaxAdRevenueListener {
    /**
     * Built in onAdLoaded and used for revenue reporting; it stays null if revenue arrives before
     * any load.
     */
    public MediationAdData loadedAd;
    public MediationRequest loadRequest;

    @Override
    public void destroy() {
        super.destroy();

        this.loadRequest = null;
    }

    @Override
    public final void onAdClicked(MaxAd maxAd) {
        maxAd.getClass();
        MediationAdListener adCallback = getListener();
        if (adCallback != null) {
            adCallback.onAdClicked(this);
        }
    }

    @Override
    public final void onAdDisplayFailed(@NonNull MaxAd maxAd, @NonNull MaxError maxError) {
        maxAd.getClass();
        maxError.getClass();
        MediationAdListener adCallback = getListener();
        if (adCallback != null) {
            adCallback.onAdFailedToShow(AdapterUtils.toMediationError(maxError), this);
        }
    }

    @Override
    public final void onAdDisplayed(MaxAd maxAd) {
        maxAd.getClass();
    }

    @Override
    public final void onAdHidden(MaxAd maxAd) {
        maxAd.getClass();
        MediationAdListener adCallback = getListener();
        if (adCallback != null) {
            adCallback.onAdClosed(this);
        }
    }

    /**
     * While a load is pending, the failure goes to the request and the request is cleared. A
     * failure arriving with no pending request is reported to the listener as a failure to show.
     */
    @Override
    public final void onAdLoadFailed(@NonNull String adUnitId, @NonNull MaxError maxError) {
        adUnitId.getClass();
        maxError.getClass();
        MediationRequest request = loadRequest;
        if (request != null) {
            request.onError(AdapterUtils.toMediationError(maxError));
            maxError.getWaterfall();
            loadRequest = null;
            return;
        }

        MediationAdListener adCallback = getListener();
        if (adCallback != null) {
            adCallback.onAdFailedToShow(AdapterUtils.toMediationError(maxError), this);
        }
    }

    /**
     * Needs loadRequest to be set. A load result after the request was cleared or destroyed is
     * only logged, and loadedAd keeps its previous value.
     */
    @Override
    public void onAdLoaded(MaxAd ad) {
        ad.getClass();
        MediationRequest request = this.loadRequest;
        if (request == null) {
            Log.e("CAS.AI_C", "Invalid load state. Ad loaded but request is lost");
            return;
        }

        this.loadedAd = CoreUtils.createAdData(this, ad, request);
    }

    @CallSuper
    @Override
    public void onAdRevenuePaid(MaxAd maxAd) {
        maxAd.getClass();
        CoreUtils.reportRevenue(this, maxAd, this.loadedAd, null);

        MediationAdListener adCallback = getListener();
        if (adCallback != null) {
            adCallback.onAdImpression(this);
        }
    }
}
