/*
 * Rewarded variant of InterstitialAd2 that reuses its loading and callback handling and changes
 * only show, which calls rewardedShow. onClose grants the reward when the network reports a
 * completed close with isPlayerAvailable true.
 */
package com.velvovik.adapters.ysonetwork;

import android.app.Activity;

import com.velvovik.mediation.api.MediationAdListener;
import com.velvovik.mediation.core.FullscreenAdRequest;
import com.ysocorp.ysonetwork.YsoNetwork;

public final class RewardedAd2 extends InterstitialAd2 {
   @Override
   public final void show(MediationAdListener listener) {
      Activity activity = listener.getActivity(this);
      if (activity == null) {
         return;
      }

      YsoNetwork.rewardedShow(this.auctionId, this, activity);
   }

   public RewardedAd2(FullscreenAdRequest callback) {
      super(callback);
   }
}
