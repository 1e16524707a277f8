/*
 * Rewarded video through the non-bidding Mintegral handler, with the same flow as the waterfall
 * interstitial. The constructor creates and configures the handler for the request's unitId, then
 * posts this Runnable, and run attaches this object as reward listener and starts the load.
 * onVideoLoadSuccess stores the creative id before the superclass sees the success. show checks
 * isReady and prefers the context service's activity.
 */
package com.velvovik.adapters.mintegral.waterfall;

import android.app.Activity;

import com.velvovik.adapters.mintegral.FullScreenAd2;
import com.velvovik.internal.content.nativead.NativeAdLoader2;
import com.velvovik.internal.mediation.ContextServiceImpl;
import com.velvovik.internal.services.Logger;
import com.velvovik.mediation.api.MediationAdListener;
import com.velvovik.mediation.core.RewardedAdRequest;
import com.velvovik.sdk.base.TaskDispatcher;
import com.mbridge.msdk.out.MBRewardVideoHandler;
import com.mbridge.msdk.out.MBridgeIds;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.w;

import unnamed.MediationError;
import unnamed.RequestSettings;

/**
 * Rewarded video loaded through the non-bidding handler. Listener setup and load run from a task
 * posted to the main thread.
 */
public final class WaterfallRewardVideo extends FullScreenAd2 implements Runnable {

    public final MBRewardVideoHandler rewardHandler;

    public WaterfallRewardVideo(RewardedAdRequest request) {
        super(1);
        MBRewardVideoHandler handler = new MBRewardVideoHandler(
                Logger.INSTANCE.getApplication(),
                w.mintegralPlacement(request),
                ((NativeAdLoader2) (loadCallback = request)).unitId);

        // Assigned before the task is posted, so run always finds a handler.
        rewardHandler = handler;
        if (RequestSettings.INSTANCE.muteAdSounds) {
            // Muting is applied before the load, which only starts in run.
            handler.playVideoMute(1);
        }
        w.logMintegralHandler(request, handler);

        TaskDispatcher.post(this);
    }

    @Override
    public final void onVideoLoadSuccess(MBridgeIds ids) {
        creativeId = rewardHandler.getCreativeIdWithUnitId();
        super.onVideoLoadSuccess(ids);
    }

    @Override
    public final void show(MediationAdListener listener) {
        try {
            if (rewardHandler.isReady()) {
                Activity activity = ((ContextServiceImpl) listener.getContextService()).getActivity();
                if (activity != null) {
                    rewardHandler.show(activity);
                } else {
                    // With no activity available, the handler's no-argument show is used.
                    rewardHandler.show();
                }
            } else {
                listener.onAdFailedToShow(MediationError.NOT_READY, this);
            }
        } catch (Throwable e) {
            // Exceptions from the cast, isReady or show become a failed show. e.getMessage() may
            // be null and is passed as is.
            listener.onAdFailedToShow(w.mintegralError(e.getMessage()), this);
        }
    }

    @Override
    public final void run() {
        rewardHandler.setRewardVideoListener(this);
        rewardHandler.load();
    }
}
