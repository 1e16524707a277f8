/*
 * Implements the Google SDK's full-screen, paid-event and reward callbacks in one object, whose
 * behaviour is picked by an integer mode fixed at construction. In mode 0, show, close, click and
 * show-failure events go to the ad's listener, and impressions and paid events go to the
 * GoogleAdUtils revenue helpers together with the bridge. In other modes, show and close are
 * forwarded with ad as the adapter, and the remaining full-screen events fall back to the
 * superclass.
 */
package com.velvovik.adapters.google;

import com.velvovik.adapters.google.wrapper.MediationBridge;
import com.velvovik.mediation.api.MediationAdListener;
import com.velvovik.mediation.core.MediationAdBase;
import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.mediation.MediationInterstitialListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import unnamed.MediationError;
import kotlin.jvm.internal.Intrinsics;

// Mode 0 reports events of a mediation ad with its bridge;
// other modes forward events of an AbstractAdViewAdapter to a MediationInterstitialListener.
public final class GoogleFullScreenCallback extends FullScreenContentCallback implements
        OnPaidEventListener,
        OnUserEarnedRewardListener {

    @Override
    public void onAdClicked() {
        switch (mode) {
            case 0: {
                MediationAdBase ad = (MediationAdBase) this.ad;
                MediationAdListener listener = ad.getListener();
                if (listener != null) {
                    listener.onAdClicked(ad);
                }
                return;
            }
            default:
                // Outside mode 0, clicks go to the superclass handler rather than to the
                // interstitial listener.
                super.onAdClicked();
                return;
        }
    }

    @Override
    public void onAdImpression() {
        switch (mode) {
            case 0:
                // Mode 0 impressions do not call the listener here; they go to postRevenue with
                // the ad and its bridge.
                GoogleAdUtils.postRevenue((MediationAdBase) ad, (MediationBridge) adWrapper);
                return;
            default:
                super.onAdImpression();
                return;
        }
    }

    @Override
    public void onPaidEvent(AdValue adValue) {
        // This does not depend on mode. Both objects are cast unconditionally, so whenever this
        // object is registered as a paid-event listener it must hold a MediationAdBase and a
        // MediationBridge.
        GoogleAdUtils.applyRevenue((MediationAdBase) ad, adValue, (MediationBridge) adWrapper);
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        // Like onPaidEvent, this casts ad without checking mode, so reward callbacks require the
        // ad to be a MediationAdBase.
        MediationAdBase ad = (MediationAdBase) this.ad;
        MediationAdListener listener = ad.getListener();
        if (listener != null) {
            listener.onUserEarnedReward(ad);
        }
    }

    @Override
    public void onAdShowedFullScreenContent() {
        switch (mode) {
            case 0: {
                MediationAdBase ad = (MediationAdBase) this.ad;
                MediationAdListener listener = ad.getListener();
                if (listener != null) {
                    listener.onAdShowed(ad);
                }
                return;
            }
            default:
                ((MediationInterstitialListener) adWrapper).onAdOpened((AbstractAdViewAdapter) ad);
                return;
        }
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        switch (mode) {
            case 0: {
                MediationAdBase ad = (MediationAdBase) this.ad;
                MediationAdListener listener = ad.getListener();
                if (listener != null) {
                    listener.onAdClosed(ad);
                }
                return;
            }
            default:
                ((MediationInterstitialListener) adWrapper).onAdClosed((AbstractAdViewAdapter) ad);
                return;
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        switch (mode) {
            case 0: {
                MediationAdBase ad = (MediationAdBase) this.ad;
                MediationError error;
                // Errors in the "com.velvovik" domain keep their own code and message.
                // For other domains, codes 1 and 2 map to NOT_READY, 3 to code 13 without a
                // message, and anything else to code 0 with the SDK message.
                if (Intrinsics.areEqual(adError.getDomain(), "com.velvovik")) {
                    error = new MediationError(adError.getCode(), adError.getMessage());
                } else {
                    // For example, code 2 from another domain yields NOT_READY, while code 2 in
                    // the com.velvovik domain keeps code 2 with its own message.
                    switch (adError.getCode()) {
                        case 1:
                        case 2:
                            error = MediationError.NOT_READY;
                            break;

                        case 3:
                            error = new MediationError(13, null);
                            break;

                        default:
                            error = new MediationError(0, adError.getMessage());
                            break;
                    }
                }

                MediationAdListener listener = ad.getListener();
                if (listener != null) {
                    listener.onAdFailedToShow(error, ad);
                }
                return;
            }
            default:
                super.onAdFailedToShowFullScreenContent(adError);
                return;
        }
    }

    /**
     * Selects the branch in each switch; only 0 has its own handling.
     */
    public final int mode;
    /**
     * Typed as Object because its class depends on mode; it is cast at each use.
     */
    public final Object ad;
    public final Object adWrapper;

    public GoogleFullScreenCallback(int mode, Object ad, Object adWrapper) {
        super();
        this.mode = mode;
        this.ad = ad;
        this.adWrapper = adWrapper;
    }
}
