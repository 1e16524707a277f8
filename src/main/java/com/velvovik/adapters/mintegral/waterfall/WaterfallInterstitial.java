/*
 * Wraps a non-bidding Mintegral interstitial handler. The constructor builds it for the request's
 * unitId, applies muting and logs it, then passes this object to TaskDispatcher.post, and run
 * later registers the listener and calls load. Success callbacks record creativeId before
 * FullScreenAd2 handles them. show uses isReady rather than a bid check.
 */
package com.velvovik.adapters.mintegral.waterfall;

import android.app.Activity;

import com.velvovik.adapters.mintegral.FullScreenAd2;
import com.velvovik.internal.content.nativead.NativeAdLoader2;
import com.velvovik.internal.mediation.ContextServiceImpl;
import com.velvovik.internal.services.Logger;
import com.velvovik.mediation.api.MediationAdListener;
import com.velvovik.mediation.core.InterstitialAdRequest;
import com.velvovik.sdk.base.TaskDispatcher;
import com.mbridge.msdk.newinterstitial.out.MBNewInterstitialHandler;
import com.mbridge.msdk.out.MBridgeIds;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.w;

import unnamed.MediationError;
import unnamed.RequestSettings;

/**
 * Interstitial loaded through the non-bidding handler. The load starts from a task posted to
 * the main thread.
 */
public final class WaterfallInterstitial extends FullScreenAd2 implements Runnable {

	public final MBNewInterstitialHandler interstitialHandler;

	public WaterfallInterstitial(InterstitialAdRequest request) {
		super(0);
		MBNewInterstitialHandler handler = new MBNewInterstitialHandler(
				Logger.INSTANCE.getApplication(),
				w.mintegralPlacement(request),
				((NativeAdLoader2) (this.loadCallback = request)).unitId);

		this.interstitialHandler = handler;
		if (RequestSettings.INSTANCE.muteAdSounds) {
			handler.playVideoMute(1);
		}
		w.logMintegralHandler(request, handler);

		// Posting defers listener registration and the load to run. The handler field is already
		// assigned at this point, and run needs it.
		TaskDispatcher.post(this);
	}

	@Override
	public final void onResourceLoadSuccess(MBridgeIds ids) {
		creativeId = interstitialHandler.getCreativeIdWithUnitId();
		super.onResourceLoadSuccess(ids);
	}

	@Override
	public final void show(MediationAdListener listener) {
		try {
			// When isReady is false the listener receives NOT_READY. Any Throwable on the show
			// path becomes a failed show built from its message.
			if (interstitialHandler.isReady()) {
				Activity activity = ((ContextServiceImpl) listener.getContextService()).getActivity();
				if (activity != null) {
					interstitialHandler.show(activity);
				} else {
					interstitialHandler.show();
				}
			} else {
				listener.onAdFailedToShow(MediationError.NOT_READY, this);
			}
		} catch (Throwable e) {
			listener.onAdFailedToShow(w.mintegralError(e.getMessage()), this);
		}
	}

	@Override
	public final void run() {
		// The listener is set just before load, in the same task, so every callback of that load
		// reaches this object.
		interstitialHandler.setInterstitialVideoListener(this);
		interstitialHandler.load();
	}
}
