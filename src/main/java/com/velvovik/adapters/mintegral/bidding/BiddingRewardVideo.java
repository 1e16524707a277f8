/*
 * Rewarded counterpart of the bidding interstitial. The constructor creates the bidding reward
 * handler for the request's unitId, mutes it when RequestSettings asks, makes this object its
 * reward listener and loads from the request's responseBody. FullScreenAd2 handles the load and
 * reward callbacks, and onVideoLoadSuccess fills creativeId before passing the success on. show
 * plays the ad only once isBidReady is true.
 */
package com.velvovik.adapters.mintegral.bidding;

import android.app.Activity;

import com.velvovik.adapters.mintegral.FullScreenAd2;
import com.velvovik.internal.content.nativead.NativeAdLoader2;
import com.velvovik.internal.mediation.ContextServiceImpl;
import com.velvovik.internal.services.Logger;
import com.velvovik.mediation.api.MediationAdListener;
import com.velvovik.mediation.core.RewardedAdRequest;
import com.mbridge.msdk.out.MBBidRewardVideoHandler;
import com.mbridge.msdk.out.MBridgeIds;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.w;

import unnamed.MediationError;
import unnamed.RequestSettings;

public final class BiddingRewardVideo extends FullScreenAd2 {

    public final MBBidRewardVideoHandler bidHandler;

    public BiddingRewardVideo(RewardedAdRequest request) {
        super(1);
        MBBidRewardVideoHandler bidHandler = new MBBidRewardVideoHandler(
                Logger.INSTANCE.getApplication(),
                w.mintegralPlacement(request),
                ((NativeAdLoader2) (this.loadCallback = request)).unitId);

        this.bidHandler = bidHandler;
        if (RequestSettings.INSTANCE.muteAdSounds) {
            bidHandler.playVideoMute(1);
        }
        w.logMintegralHandler(request, bidHandler);

        // Set before loadFromBid so that this load's callbacks already reach this object.
        bidHandler.setRewardVideoListener(this);
        bidHandler.loadFromBid(((NativeAdLoader2) request).responseBody);
    }

    @Override
    public final void onVideoLoadSuccess(MBridgeIds ids) {
        // Captured before super.onVideoLoadSuccess so the id is in place when the superclass
        // reacts.
        creativeId = bidHandler.getCreativeIdWithUnitId();
        super.onVideoLoadSuccess(ids);
    }

    @Override
    public final void show(MediationAdListener listener) {
        try {
            if (bidHandler.isBidReady()) {
                // A null activity falls back to the handler's no-argument showFromBid.
                Activity activity = ((ContextServiceImpl) listener.getContextService()).getActivity();
                if (activity != null) {
                    bidHandler.showFromBid(activity);
                } else {
                    bidHandler.showFromBid();
                }
            } else {
                // When the bid is not ready, the listener gets MediationError.NOT_READY and
                // nothing is shown.
                listener.onAdFailedToShow(MediationError.NOT_READY, this);
            }
        } catch (Throwable e) {
            listener.onAdFailedToShow(w.mintegralError(e.getMessage()), this);
        }
    }
}
