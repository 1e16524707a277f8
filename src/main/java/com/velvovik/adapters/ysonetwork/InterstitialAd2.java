package com.velvovik.adapters.ysonetwork;

import android.app.Activity;
import android.view.View;

import com.velvovik.internal.content.AdParameters;
import com.velvovik.internal.content.nativead.NativeAdLoader2;
import com.velvovik.mediation.api.AdEvents;
import com.velvovik.mediation.core.AdBase;
import com.velvovik.mediation.core.AdEventListener;
import com.velvovik.mediation.core.LoadCallback;
import com.velvovik.mediation.core.Showable;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.w;
import com.ysocorp.ysonetwork.YsoNetwork;
import com.ysocorp.ysonetwork.enums.YNEnumActionError;

import unnamed.MediationError;

/**
 * Receives YsoNetwork load and display events for one ad and forwards them to the load callback or
 * the ad events. RewardedAd2 reuses all of it except show.
 */
public class InterstitialAd2 extends AdBase implements Showable, AdEventListener, YsoNetwork.ActionLoad, YsoNetwork.ActionDisplay {
   public LoadCallback callback;
   public final String auctionId;

   public InterstitialAd2(LoadCallback callback) {
      super();
      this.callback = callback;
      // The auction id prefers the "cas_bid_auction_id" parameter and falls back to unitId. The
      // callback must be both AdParameters and NativeAdLoader2, or the casts throw.
      Object parameter = ((AdParameters) callback).getParameter("cas_bid_auction_id");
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
      this.price = loader.bidPrice;
      this.type = 1;
   }

   @Override
   public void show(AdEvents mngr) {
      Activity activity = mngr.getActivity(this);
      // With no activity, show returns without any event.
      if (activity == null) {
         return;
      }

      YsoNetwork.interstitialShow(this.auctionId, this, activity);
   }

   @Override
   public final void onClick() {
      AdEvents signalManager = this.getEvents();
      if (signalManager != null) {
         signalManager.onClicked(this);
      }
   }

   @Override
   public final void onClose(boolean isCompleted, boolean isPlayerAvailable) {
      AdEvents signalManager = this.getEvents();
      if (signalManager == null) {
         return;
      }

      // Completed with the player available: rewarded, then closed. Completed otherwise: closed
      // only. Not completed: failed with DISMISSED and no closed event.
      if (isCompleted) {
         if (isPlayerAvailable) {
            signalManager.onRewarded(this);
         }

         signalManager.onClosed(this);
      } else {
         signalManager.onFailed(MediationError.DISMISSED, this);
      }
   }

   @Override
   public final void onDisplay(View adView) {
      AdEvents signalManager = this.getEvents();
      if (signalManager != null) {
         signalManager.onDisplayed(this);
      }
   }

   @Override
   public final void onLoad(YNEnumActionError error) {
      LoadCallback loadCallback = this.callback;
      if (loadCallback == null) {
         return;
      }

      // Cleared before dispatch so the load result is delivered at most once and later onLoad
      // calls are ignored.
      this.callback = null;
      if (error == YNEnumActionError.None) {
         loadCallback.onLoaded(this);
      } else {
         MediationError mediationError = w.C(error);
         ((NativeAdLoader2) loadCallback).onError(mediationError);
      }
   }
}
