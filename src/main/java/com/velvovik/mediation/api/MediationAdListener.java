package com.velvovik.mediation.api;

import android.app.Activity;

import com.velvovik.mediation.ContextService;
import com.velvovik.mediation.LogTagProvider;
import com.velvovik.mediation.core.MediationAd;

import unnamed.MediationError;

/**
 * Show-time listener of a loaded ad. The ad network adapters report every event of a shown ad
 * through it.
 */
public interface MediationAdListener extends LogTagProvider {
    /**
     * The user clicked the ad.
     */
    void onAdClicked(MediationAd ad);

    /**
     * The impression, counted once per show.
     */
    void onAdImpression(MediationAd ad);

    /**
     * Full-screen or expanded content is on screen.
     */
    void onAdShowed(MediationAd ad);

    /**
     * The ad was dismissed.
     */
    void onAdClosed(MediationAd ad);

    void onUserEarnedReward(MediationAd ad);

    void onAdFailedToShow(MediationError error, MediationAd ad);

    /**
     * The loaded ad expired before it was shown. Listeners that keep no loaded state ignore it.
     */
    default void onAdExpired(MediationAd ad) {
    }

    /**
     * The activity to show in. Without one the show failure (code 13) is reported and null is
     * returned.
     */
    Activity getActivity(MediationAd ad);

    /**
     * Custom data for server-side reward verification.
     */
    default String getCustomData() {
        return null;
    }

    ContextService getContextService();

    String getPlacement();

    int getFormat();
}
