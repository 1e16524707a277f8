/*
 * Adapts a YsoNetwork banner to the mediation banner contract. Loading takes two steps: the
 * network's onLoad callback triggers bannerShow on the request's activity, and the view delivered
 * to onDisplay is stored and reported as loaded content. The loadCallback field holds the pending
 * request and is cleared on the first outcome, so later callbacks go to the ad listener or are
 * ignored.
 */
package com.velvovik.adapters.ysonetwork;

import android.app.Activity;
import android.view.View;

import com.velvovik.internal.content.ContentRequest;
import com.velvovik.internal.content.ViewabilityTracker;
import com.velvovik.internal.content.banner.BannerContentRequest;
import com.velvovik.internal.content.nativead.NativeAdLoader2;
import com.velvovik.mediation.api.MediationAdListener;
import com.velvovik.mediation.core.MediationAdBase;
import com.velvovik.mediation.core.AdLoadHandler;
import com.velvovik.mediation.core.BannerAdRequest;
import com.velvovik.mediation.core.BannerAdContent;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.w;
import com.ysocorp.ysonetwork.YsoNetwork;
import com.ysocorp.ysonetwork.enums.YNEnumActionError;

import unnamed.MediationError;

public final class BannerAd2 extends MediationAdBase implements BannerAdContent, AdLoadHandler, YsoNetwork.ActionLoad, YsoNetwork.ActionDisplay {
   public View bannerView;
   public BannerAdRequest loadCallback;
   /**
    * Holds the bid auction id when the request carries "cas_bid_auction_id", and the unit id
    * otherwise; it is the key passed to bannerShow.
    */
   public final String auctionId;

   public BannerAd2(BannerAdRequest callback) {
      super();
      this.loadCallback = callback;
      String parameter = (String) ((ContentRequest) callback).getParameter("cas_bid_auction_id");
      String id;
      if (parameter == null) {
         id = ((NativeAdLoader2) callback).unitId;
      } else {
         id = parameter;
      }

      this.auctionId = id;
      this.setUnitId(((NativeAdLoader2) callback).unitId);
   }

   @Override
   public final View createView(BannerAdRequest request, MediationAdListener listener) {
      // Requires onDisplay to have stored bannerView first. The viewability tracker is created
      // only once, so repeated calls just refresh the layout params.
      View view = this.bannerView;
      view.setLayoutParams(((BannerContentRequest) request).createLayoutParams());
      if (this.viewabilityTracker != null) {
         return view;
      }

      this.viewabilityTracker = new ViewabilityTracker(view, this);
      return view;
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
      // A completed close is ignored. An incomplete close while loading is still pending fails the
      // load with DISMISSED; after loading, it is reported to the listener as a failed show.
      if (!isCompleted) {
         BannerAdRequest callback = this.loadCallback;
         if (callback != null) {
            callback.onError(MediationError.DISMISSED);
            this.loadCallback = null;
            return;
         }

         MediationAdListener listener = this.getListener();
         if (listener != null) {
            listener.onAdFailedToShow(MediationError.DISMISSED, this);
         }
      }
   }

   @Override
   public final void onDisplay(View adView) {
      BannerAdRequest callback = this.loadCallback;
      // Only the first display after a load completes the request. Later displays neither replace
      // bannerView nor notify anyone.
      if (callback == null) {
         return;
      }

      this.loadCallback = null;
      this.bannerView = adView;
      ((BannerContentRequest) callback).onContentLoaded(this, null);
   }

   @Override
   public final void onLoad(YNEnumActionError errorCode) {
      BannerAdRequest callback = this.loadCallback;
      if (callback != null) {
         if (errorCode != YNEnumActionError.None) {
            this.loadCallback = null;
            MediationError mediationError = w.ysoError(errorCode);
            callback.onError(mediationError);
            return;
         }

         Activity activity = ((ContentRequest) callback).getActivity();
         // Without an activity, the load neither shows nor reports an error, so the request stays
         // pending.
         if (activity != null) {
            YsoNetwork.bannerShow(this.auctionId, this, activity);
         }
      }
   }
}
