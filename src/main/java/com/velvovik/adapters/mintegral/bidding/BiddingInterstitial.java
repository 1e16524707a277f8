/*
 * Loads and shows a Mintegral interstitial from a bid that has already been won. The constructor
 * builds the bidding handler for the request's unitId, applies muting, registers this object as
 * the handler's listener and loads from the request's responseBody. The handler's callbacks go to
 * the inherited FullScreenAd2 logic, and the creative id is captured first on resource load. show
 * presents the ad on the context service's activity when there is one.
 */
package com.velvovik.adapters.mintegral.bidding;

import android.app.Activity;

import com.velvovik.adapters.mintegral.FullScreenAd2;
import com.velvovik.internal.content.nativead.NativeAdLoader2;
import com.velvovik.internal.mediation.ContextServiceImpl;
import com.velvovik.internal.services.Logger;
import com.velvovik.mediation.api.MediationAdListener;
import com.velvovik.mediation.core.InterstitialAdRequest;
import com.mbridge.msdk.newinterstitial.out.MBBidNewInterstitialHandler;
import com.mbridge.msdk.out.MBridgeIds;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.w;

import unnamed.MediationError;
import unnamed.RequestSettings;

public final class BiddingInterstitial extends FullScreenAd2 {

    public final MBBidNewInterstitialHandler bidHandler;

    public BiddingInterstitial(InterstitialAdRequest request) {
        super(0);
        MBBidNewInterstitialHandler bidHandler = new MBBidNewInterstitialHandler(
                Logger.INSTANCE.getApplication(),
                w.mintegralPlacement(request),
                ((NativeAdLoader2) (this.loadCallback = request)).unitId);

        this.bidHandler = bidHandler;
        if (RequestSettings.INSTANCE.muteAdSounds) {
            bidHandler.playVideoMute(1);
        }
        w.logMintegralHandler(request, bidHandler);

        // Registered before loadFromBid so that the callbacks of this load are delivered to this
        // object.
        bidHandler.setInterstitialVideoListener(this);
        bidHandler.loadFromBid(((NativeAdLoader2) request).responseBody);
    }

    @Override
    public final void onResourceLoadSuccess(MBridgeIds ids) {
        // Read before the superclass handles the success, so creativeId is already set by then.
        creativeId = bidHandler.getCreativeIdWithUnitId();
        super.onResourceLoadSuccess(ids);
    }

    @Override
    public final void show(MediationAdListener listener) {
        // Any Throwable, including a failed cast of the context service, is reported as a failed
        // show built from its message instead of propagating.
        try {
            if (bidHandler.isBidReady()) {
                Activity activity = ((ContextServiceImpl) listener.getContextService()).getActivity();
                if (activity != null) {
                    bidHandler.showFromBid(activity);
                } else {
                    bidHandler.showFromBid();
                }
            } else {
                listener.onAdFailedToShow(MediationError.NOT_READY, this);
            }
        } catch (Throwable e) {
            listener.onAdFailedToShow(w.mintegralError(e.getMessage()), this);
        }
    }
}
