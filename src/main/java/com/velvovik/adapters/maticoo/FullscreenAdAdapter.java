/*
 * Loads and shows one Maticoo fullscreen ad, interstitial or rewarded video, chosen by which
 * constructor runs. Each constructor registers a listener adapter under the unit id and then
 * starts the load. The listener later reports the result to the request and overwrites ids with
 * the ones the SDK returns. show checks readiness with ids and registers the listener again before
 * showing, and destroy releases the SDK ad by unit id before the base cleanup.
 */
package com.velvovik.adapters.maticoo;

import com.velvovik.mediation.core.InterstitialAdRequest;
import com.velvovik.mediation.core.RewardedAdRequest;
import com.velvovik.mediation.core.FullscreenAdContent;
import com.velvovik.mediation.core.MediationAdBase;
import com.maticoo.sdk.ad.AdListener;
import com.maticoo.sdk.ad.interstitial.InterstitialAd;
import com.maticoo.sdk.ad.interstitial.InterstitialAdListener;
import com.maticoo.sdk.ad.video.RewardedVideoAd;
import com.maticoo.sdk.ad.video.RewardedVideoListener;
import com.zmaticoo.sdk.base.common.MaticooIds;

import java.util.LinkedHashMap;

import unnamed.MediationError;

public final class FullscreenAdAdapter extends MediationAdBase implements FullscreenAdContent {

    // 0 = interstitial, 1 = rewarded video
    public final int mode;
    /**
     * Starts as a placeholder built from the unit id and bid token; load success replaces it, and
     * isReady and showAd use whichever value is current.
     */
    public MaticooIds ids;
    /**
     * Holds an InterstitialAdListenerAdapter in mode 0 or a RewardedVideoListenerAdapter in mode
     * 1, and show casts it according to mode.
     */
    public final AdListener listener;

    public FullscreenAdAdapter(InterstitialAdRequest request,
            LinkedHashMap localExtra) {
        super();
        mode = 0;

        // The request must be a nativead.NativeAdLoader2, or this cast throws ClassCastException.
        com.velvovik.internal.content.nativead.NativeAdLoader2 loader = (com.velvovik.internal.content.nativead.NativeAdLoader2) request;
        ids = new MaticooIds(false, loader.unitId, loader.responseBody);
        listener = new InterstitialAdListenerAdapter(request, this);

        // The listener is registered before loadAd is called, so it is in place when load results
        // arrive.
        InterstitialAd.setAdListener(loader.unitId, (InterstitialAdListener) listener);

        String bidToken = loader.responseBody;
        String unitId = loader.unitId;

        // A null responseBody loads without a bid token; otherwise the token is passed along with
        // localExtra.
        if (bidToken != null) {
            InterstitialAd.loadAd(unitId, bidToken, localExtra);
        } else {
            InterstitialAd.loadAd(unitId, localExtra);
        }

    }

    public FullscreenAdAdapter(RewardedAdRequest request, LinkedHashMap localExtra) {
        super();
        mode = 1;

        com.velvovik.internal.content.nativead.NativeAdLoader2 loader = (com.velvovik.internal.content.nativead.NativeAdLoader2) request;
        ids = new MaticooIds(false, loader.unitId, loader.responseBody);
        listener = new RewardedVideoListenerAdapter(request, this);

        RewardedVideoAd.setAdListener(loader.unitId, (RewardedVideoListener) listener);

        String bidToken = loader.responseBody;
        String unitId = loader.unitId;

        if (bidToken != null) {
            RewardedVideoAd.loadAd(unitId, bidToken, localExtra);
        } else {
            RewardedVideoAd.loadAd(unitId, localExtra);
        }

    }

    @Override
    public final void show(com.velvovik.mediation.api.MediationAdListener apiListener) {
        // Any mode other than 0 takes the rewarded branch.
        switch (mode) {
            case 0:
                if (InterstitialAd.isReady(ids)) {
                    // The listener is set again, under unitId, right before the ad is shown.
                    InterstitialAd.setAdListener(unitId, (InterstitialAdListenerAdapter) listener);
                    InterstitialAd.showAd(ids);
                } else {
                    // Not ready is reported to the apiListener passed in, not to getListener().
                    apiListener.onAdFailedToShow(MediationError.NOT_READY, this);
                }
                break;
            default:
                if (RewardedVideoAd.isReady(ids)) {
                    RewardedVideoAd.setAdListener(unitId, (RewardedVideoListenerAdapter) listener);
                    RewardedVideoAd.showAd(ids);
                } else {
                    apiListener.onAdFailedToShow(MediationError.NOT_READY, this);
                }
                break;
        }

    }

    @Override
    public final void destroy() {
        // In both modes the SDK ad for unitId is destroyed first, then the base state.
        switch (mode) {
            case 0:
                InterstitialAd.destroy(unitId);
                super.destroy();
                break;
            default:
                RewardedVideoAd.destroy(unitId);
                super.destroy();
                break;
        }
    }
}
