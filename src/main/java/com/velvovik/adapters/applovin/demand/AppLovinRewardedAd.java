/*
 * Adapts AppLovin rewarded video, with two load paths that show must match. A bid token goes
 * through the inherited load and leaves rewardedAd null, so show builds an incentivized
 * interstitial for unitId and gives it the stored ad. Without a token, load preloads an
 * incentivized interstitial for the zone and show replays that instance. Both paths set loadedAd
 * through the inherited adReceived. Playback completion is kept in fullyWatched and turned into a
 * reward when the ad is hidden.
 */
package com.velvovik.adapters.applovin.demand;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.velvovik.internal.content.nativead.NativeAdLoader2;
import com.velvovik.mediation.api.MediationAdListener;
import com.velvovik.mediation.core.MediationRequest;

import java.util.Map;

import unnamed.MediationError;

public final class AppLovinRewardedAd extends AppLovinBaseAd implements AppLovinAdRewardListener, AppLovinAdVideoPlaybackListener {

    /**
     * Non-null after a zone-id load or after the first show on the token path; any later show
     * reuses it.
     */
    public AppLovinIncentivizedInterstitial rewardedAd;
    /**
     * Reset at each show and set only by videoPlaybackEnded, so a reward needs a completed
     * playback during the current show.
     */
    public boolean fullyWatched;

    @Override
    public final void show(MediationAdListener listener) {
        AppLovinAd appLovinAd = this.loadedAd;
        if (appLovinAd == null) {
            listener.onAdFailedToShow(MediationError.NOT_READY, this);
            return;
        }
        this.fullyWatched = false;
        AppLovinIncentivizedInterstitial preloadedAd = this.rewardedAd;
        if (preloadedAd != null) {
            // A null ad replays what the instance already holds; this object is passed for every
            // listener argument so reward, playback, display and click callbacks come back here.
            preloadedAd.show((AppLovinAd) null, this, this, this, this);
            return;
        }
        // Token path: with no instance yet, one is built for unitId and handed the ad stored by
        // adReceived.
        AppLovinIncentivizedInterstitial newAd = new AppLovinIncentivizedInterstitial(unitId);
        this.rewardedAd = newAd;
        newAd.show(appLovinAd, this, this, this, this);
    }

    @Override
    public final void adHidden(AppLovinAd ad) {
        // The reward is reported before super.adHidden sends onAdClosed; a video stopped early,
        // with fullyWatched false, gives only the close.
        if (this.fullyWatched) {
            MediationAdListener listener = getListener();
            if (listener != null) {
                listener.onUserEarnedReward(this);
            }
        }
        super.adHidden(ad);
    }

    @Override
    public final void load(MediationRequest loadRequest) {
        NativeAdLoader2 request = (NativeAdLoader2) loadRequest;
        // Any non-null responseBody, even an empty one, uses the inherited token load.
        if (request.responseBody != null) {
            super.load(loadRequest);
            return;
        }
        // Stored before preload so the inherited adReceived or failedToReceiveAd can report to it;
        // setUnitId keeps the zone id on this ad.
        this.loadRequest = loadRequest;
        setUnitId(request.unitId);
        AppLovinIncentivizedInterstitial rewardedAd = new AppLovinIncentivizedInterstitial(request.unitId);
        this.rewardedAd = rewardedAd;
        rewardedAd.preload(this);
    }

    /**
     * The reward callbacks are empty, so the reward depends only on fullyWatched.
     */
    @Override
    public final void userOverQuota(AppLovinAd ad, Map map) {
    }

    @Override
    public final void userRewardRejected(AppLovinAd ad, Map map) {
    }

    @Override
    public final void userRewardVerified(AppLovinAd ad, Map map) {
    }

    @Override
    public final void validationRequestFailed(AppLovinAd ad, int code) {
    }

    @Override
    public final void videoPlaybackBegan(AppLovinAd ad) {
    }

    @Override
    public final void videoPlaybackEnded(AppLovinAd ad, double percentViewed, boolean fullyWatched) {
        // Overwritten at every playback end, so the last playback within a show decides the
        // reward.
        this.fullyWatched = fullyWatched;
    }
    
    @Override
    public final void destroy() {
        // super.destroy clears loadedAd and loadRequest; rewardedAd is dropped as well so no
        // instance survives destroy.
        super.destroy();
        this.rewardedAd = null;
    }
}
