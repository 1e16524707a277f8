/*
 * Wraps a loaded Bigo rewarded video, shows it on the current activity and forwards its callbacks
 * to the listener from getListener. show registers this object as the interaction listener just
 * before showing. Opened, impression, click, reward, close and error events then map one to one
 * onto onAdShowed, onAdImpression, onAdClicked, onUserEarnedReward, onAdClosed and
 * onAdFailedToShow. destroy releases base state and then the Bigo ad.
 */
package com.velvovik.adapters.bigo;

import com.velvovik.internal.mediation.ContextServiceImpl;
import com.velvovik.mediation.api.MediationAdListener;
import com.velvovik.mediation.core.FullscreenAdContent;
import com.velvovik.mediation.core.MediationAdBase;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.t1;

import sg.bigo.ads.api.AdError;
import sg.bigo.ads.api.RewardAdInteractionListener;
import sg.bigo.ads.api.RewardVideoAd;

import unnamed.MediationError;

public final class BigoRewardedAd extends MediationAdBase implements RewardAdInteractionListener, FullscreenAdContent {
    public final RewardVideoAd rewardVideoAd;

    public BigoRewardedAd(RewardVideoAd ad) {
        this.rewardVideoAd = ad;
    }

    @Override
    public final void onAdError(AdError error) {
        MediationAdListener agent = getListener();
        if (agent != null) {
            agent.onAdFailedToShow(t1.bigoError(error), this);
        }
    }

    @Override
    public final void onAdImpression() {
        MediationAdListener agent = getListener();
        if (agent != null) {
            agent.onAdImpression(this);
        }
    }

    @Override
    public final void onAdClicked() {
        MediationAdListener agent = getListener();
        if (agent != null) {
            agent.onAdClicked(this);
        }
    }

    @Override
    public final void onAdRewarded() {
        MediationAdListener agent = getListener();
        if (agent != null) {
            agent.onUserEarnedReward(this);
        }
    }

    @Override
    public final void onAdOpened() {
        MediationAdListener agent = getListener();
        if (agent != null) {
            agent.onAdShowed(this);
        }
    }

    @Override
    public final void onAdClosed() {
        MediationAdListener agent = getListener();
        if (agent != null) {
            agent.onAdClosed(this);
        }
    }

    @Override
    public final boolean isExpired() {
        // True when either the base flag or the Bigo ad reports expiry.
        return this.expired || this.rewardVideoAd.isExpired();
    }

    @Override
    public final void show(MediationAdListener agent) {
        // Only the Bigo ad's own expiry is checked here; when it is expired the passed listener
        // gets NOT_READY and nothing is shown.
        if (rewardVideoAd.isExpired()) {
            agent.onAdFailedToShow(MediationError.NOT_READY, this);
            return;
        }
        // Set before show so that callbacks fired by show reach this object.
        rewardVideoAd.setAdInteractionListener(this);
        // The activity comes from the passed listener's context service, cast to
        // ContextServiceImpl.
        rewardVideoAd.show(((ContextServiceImpl) agent.getContextService()).getActivity());
    }

    @Override
    public final void destroy() {
        super.destroy();
        this.rewardVideoAd.destroy();
    }
}
