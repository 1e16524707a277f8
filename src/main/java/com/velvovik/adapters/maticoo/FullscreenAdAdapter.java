package com.velvovik.adapters.maticoo;

import com.velvovik.mediation.core.p;
import com.velvovik.mediation.core.s;
import com.velvovik.mediation.core.u;
import com.velvovik.mediation.core.w;
import com.maticoo.sdk.ad.AdListener;
import com.maticoo.sdk.ad.interstitial.InterstitialAd;
import com.maticoo.sdk.ad.interstitial.InterstitialAdListener;
import com.maticoo.sdk.ad.video.RewardedVideoAd;
import com.maticoo.sdk.ad.video.RewardedVideoListener;
import com.zmaticoo.sdk.base.common.MaticooIds;

import java.util.LinkedHashMap;

import unnamed.MediationError;

/**
 * One adapter for both fullscreen formats. The constructor fixes mode, and mode picks the Maticoo
 * API that every method calls.
 */
public final class FullscreenAdAdapter extends w implements u {

    // 0 = interstitial, 1 = rewarded video
    public final int mode;
    public MaticooIds ids;
    public final AdListener listener;

    public FullscreenAdAdapter(p request,
            LinkedHashMap localExtra) {
        super();
        mode = 0;

        // The request must be a nativead.d, or this cast throws ClassCastException.
        com.velvovik.internal.content.nativead.d loader = (com.velvovik.internal.content.nativead.d) request;
        ids = new MaticooIds(false, loader.n, loader.m_2);
        listener = new InterstitialAdListenerAdapter(request, this);

        // The listener is registered before loadAd so the load result is delivered to it.
        InterstitialAd.setAdListener(loader.n, (InterstitialAdListener) listener);

        String bidToken = loader.m_2;
        String unitId = loader.n;

        // A non-null bid token selects the bidding load; null falls back to a plain load by unit
        // id.
        if (bidToken != null) {
            InterstitialAd.loadAd(unitId, bidToken, localExtra);
        } else {
            InterstitialAd.loadAd(unitId, localExtra);
        }

    }

    public FullscreenAdAdapter(s request, LinkedHashMap localExtra) {
        super();
        mode = 1;

        com.velvovik.internal.content.nativead.d loader = (com.velvovik.internal.content.nativead.d) request;
        ids = new MaticooIds(false, loader.n, loader.m_2);
        listener = new RewardedVideoListenerAdapter(request, this);

        RewardedVideoAd.setAdListener(loader.n, (RewardedVideoListener) listener);

        String bidToken = loader.m_2;
        String unitId = loader.n;

        if (bidToken != null) {
            RewardedVideoAd.loadAd(unitId, bidToken, localExtra);
        } else {
            RewardedVideoAd.loadAd(unitId, localExtra);
        }

    }

    @Override
    public final void K(com.velvovik.mediation.api.a apiListener) {
        // Only 0 and 1 are ever set; any other value would take the rewarded branch.
        switch (mode) {
            case 0:
                if (InterstitialAd.isReady(ids)) {
                    // The listener is set again, under e_3, right before the ad is shown.
                    InterstitialAd.setAdListener(e_3, (InterstitialAdListenerAdapter) listener);
                    InterstitialAd.showAd(ids);
                } else {
                    // Not ready is reported to the apiListener passed in, not to N().
                    apiListener.y(MediationError.NOT_READY, this);
                }
                break;
            default:
                if (RewardedVideoAd.isReady(ids)) {
                    RewardedVideoAd.setAdListener(e_3, (RewardedVideoListenerAdapter) listener);
                    RewardedVideoAd.showAd(ids);
                } else {
                    apiListener.y(MediationError.NOT_READY, this);
                }
                break;
        }

    }

    @Override
    public final void destroy() {
        switch (mode) {
            case 0:
                // The SDK ad is destroyed before the base class cleanup runs.
                InterstitialAd.destroy(e_3);
                super.destroy();
                break;
            default:
                RewardedVideoAd.destroy(e_3);
                super.destroy();
                break;
        }
    }
}
