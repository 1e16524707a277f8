package com.velvovik.adapters.ysonetwork;

import android.app.Activity;
import android.view.View;

import com.velvovik.internal.content.ActivityAware;
import com.velvovik.internal.content.AdParameters;
import com.velvovik.internal.content.BannerTracker;
import com.velvovik.internal.content.banner.BannerLayout;
import com.velvovik.internal.content.nativead.NativeAdLoader2;
import com.velvovik.mediation.api.AdEvents;
import com.velvovik.mediation.core.AdBase;
import com.velvovik.mediation.core.AdEventListener;
import com.velvovik.mediation.core.BannerContext;
import com.velvovik.mediation.core.BannerHandler;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.w;
import com.ysocorp.ysonetwork.YsoNetwork;
import com.ysocorp.ysonetwork.enums.YNEnumActionError;

import unnamed.MediationError;

/**
 * Loading spans two callbacks. onLoad without error calls bannerShow, then onDisplay supplies the
 * view and completes the load. A non-null loadCallback means the load is still pending.
 */
public final class BannerAd2 extends AdBase implements BannerHandler, AdEventListener, YsoNetwork.ActionLoad, YsoNetwork.ActionDisplay {
   public View bannerView;
   public BannerContext loadCallback;
   public final String auctionId;

   public BannerAd2(BannerContext callback) {
      super();
      this.loadCallback = callback;
      String parameter = ((AdParameters) callback).getStringParameter("cas_bid_auction_id");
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
   public final View createView(BannerContext inflater, AdEvents mngr) {
      // bannerView is assigned only in onDisplay, so this expects the load to have completed.
      View view = this.bannerView;
      view.setLayoutParams(((BannerLayout) inflater).createLayoutParams());
      // The tracker is created once. Later calls reuse it but still reset the layout params.
      if (this.tracker != null) {
         return view;
      }

      this.tracker = new BannerTracker(view, this);
      return view;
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
      // Completed closes are ignored. A dismissal while loading fails the load and clears the
      // callback. After loading, it is reported as failed through the ad events.
      if (!isCompleted) {
         BannerContext callback = this.loadCallback;
         if (callback != null) {
            ((NativeAdLoader2) callback).onError(MediationError.DISMISSED);
            this.loadCallback = null;
            return;
         }

         AdEvents signalManager = this.getEvents();
         if (signalManager != null) {
            signalManager.onFailed(MediationError.DISMISSED, this);
         }
      }
   }

   @Override
   public final void onDisplay(View adView) {
      BannerContext callback = this.loadCallback;
      if (callback == null) {
         return;
      }

      // Only the first display completes the load. Later displays keep the first view.
      this.loadCallback = null;
      this.bannerView = adView;
      ((BannerLayout) callback).onContentLoaded(this, null);
   }

   @Override
   public final void onLoad(YNEnumActionError errorCode) {
      BannerContext callback = this.loadCallback;
      if (callback != null) {
         if (errorCode != YNEnumActionError.None) {
            this.loadCallback = null;
            MediationError mediationError = w.C(errorCode);
            ((NativeAdLoader2) callback).onError(mediationError);
            return;
         }

         Activity activity = ((ActivityAware) callback).getActivity();
         // Without an activity, bannerShow is not called and the load stays pending.
         if (activity != null) {
            YsoNetwork.bannerShow(this.auctionId, this, activity);
         }
      }
   }
}
