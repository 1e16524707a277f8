/*
 * Adapts YsoNetwork interstitials to the mediation fullscreen contract and serves as the base for
 * the rewarded variant. The constructor takes the auction id, unit id and bid price from the
 * request. onLoad reports the load result once; show then hands the auction id to the network,
 * whose click, display and close callbacks are forwarded to the listener.
 */
package com.velvovik.adapters.ysonetwork;

import android.app.Activity;
import android.view.View;

import com.velvovik.internal.content.ContentRequest;
import com.velvovik.internal.content.nativead.NativeAdLoader2;
import com.velvovik.mediation.api.MediationAdListener;
import com.velvovik.mediation.core.MediationAdBase;
import com.velvovik.mediation.core.AdLoadHandler;
import com.velvovik.mediation.core.FullscreenAdRequest;
import com.velvovik.mediation.core.FullscreenAdContent;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.w;
import com.ysocorp.ysonetwork.YsoNetwork;
import com.ysocorp.ysonetwork.enums.YNEnumActionError;

import unnamed.MediationError;

public class InterstitialAd2 extends MediationAdBase implements FullscreenAdContent, AdLoadHandler, YsoNetwork.ActionLoad, YsoNetwork.ActionDisplay {
   public FullscreenAdRequest callback;
   public final String auctionId;

   public InterstitialAd2(FullscreenAdRequest callback) {
      super();
      this.callback = callback;
      // The auction id prefers the "cas_bid_auction_id" parameter and falls back to unitId. The
      // callback must be both ContentRequest and NativeAdLoader2, or the casts throw.
      Object parameter = ((ContentRequest) callback).getParameter("cas_bid_auction_id");
      String id;
      if (parameter != null) {
         id = parameter.toString();
      } else {
         id = null;
      }

      if (id == null) {
         id = ((NativeAdLoader2) callback).unitId;
      }

      this.auctionId = id;
      NativeAdLoader2 loader = (NativeAdLoader2) callback;
      this.setUnitId(loader.unitId);
      // cpm comes from the loader's bid price, with revenuePrecision fixed at 1.
      this.cpm = loader.bidPrice;
      this.revenuePrecision = 1;
   }

   @Override
   public void show(MediationAdListener listener) {
      // Without an activity, show returns silently and reports no failure.
      Activity activity = listener.getActivity(this);
      if (activity == null) {
         return;
      }

      YsoNetwork.interstitialShow(this.auctionId, this, activity);
   }

   @Override
   public final void onClick() {
      MediationAdListener listener = this.getListener();
      if (listener != null) {
         listener.onAdClicked(this);
      }
   }

   @Override
   public final void onClose(boolean isCompleted, boolean isPlayerAvailable) {
      MediationAdListener listener = this.getListener();
      if (listener == null) {
         return;
      }

      // A completed close grants the reward only when isPlayerAvailable is true, and it always
      // reports closed. An incomplete close is reported as a failed show with DISMISSED. The
      // rewarded subclass shares this handling.
      if (isCompleted) {
         if (isPlayerAvailable) {
            listener.onUserEarnedReward(this);
         }

         listener.onAdClosed(this);
      } else {
         listener.onAdFailedToShow(MediationError.DISMISSED, this);
      }
   }

   @Override
   public final void onDisplay(View adView) {
      MediationAdListener listener = this.getListener();
      if (listener != null) {
         listener.onAdImpression(this);
      }
   }

   @Override
   public final void onLoad(YNEnumActionError error) {
      FullscreenAdRequest loadCallback = this.callback;
      if (loadCallback == null) {
         return;
      }

      // The callback is cleared before reporting, so a second onLoad is ignored.
      this.callback = null;
      if (error == YNEnumActionError.None) {
         loadCallback.onAdLoaded(this);
      } else {
         MediationError mediationError = w.ysoError(error);
         loadCallback.onError(mediationError);
      }
   }
}
