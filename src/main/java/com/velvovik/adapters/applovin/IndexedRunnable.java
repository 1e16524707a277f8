package com.velvovik.adapters.applovin;

import android.net.Uri;

import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.velvovik.adapters.facebook.FacebookBannerAd;
import com.velvovik.adapters.facebook.FacebookInterstitialAd;
import com.inmobi.ads.InMobiBanner;
import com.google.android.gms.ads.AdView;
import com.velvovik.adapters.google.BannerAdapter;
import com.mbridge.msdk.nativex.view.MBMediaView;
import com.mbridge.msdk.out.Campaign;
import com.mbridge.msdk.out.MBBannerView;
import com.velvovik.adapters.mintegral.NativeAd2;
import com.velvovik.internal.content.BaseContentAd;
import com.velvovik.internal.bidding.BidSource;
import com.velvovik.internal.bidding.NetworkBid;
import com.velvovik.internal.http.HttpUtils;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.t1;
import unnamed.RequestBuilder;
import com.velvovik.mediation.api.MediationAdListener;
import com.velvovik.mediation.core.MediationAdBase;
import com.velvovik.internal.content.nativead.NativeAdLoader2;
import com.velvovik.internal.content.screen.ScreenAd;
import com.vungle.ads.VungleBannerView;

/**
 * One job on a target object, chosen by kind: 1 and 2 destroy the Audience Network ad of a
 * full-screen or banner ad, 3 reports the reward to a Google rewarded
 * callback, 4 reports the impression of a Google ad that got no paid event in time, 5 destroys
 * the AdView of a Google banner, 6 loads a preloaded InMobi banner, 8 releases a Mintegral banner view, 9 gives a
 * Mintegral native ad's media view its campaign again when the video did not start, 10 finishes a Vungle banner view, 11 sends the request of a
 * server-to-server bid, 15 resumes the queued job of a screen ad, 16 loads
 * a request, 18 loads an ad instance in its current format.
 */
public final class IndexedRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public IndexedRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
                ((FacebookInterstitialAd) target).fullScreenAd.destroy();
                return;
            case 2:
                ((FacebookBannerAd) target).adView.destroy();
                return;
            case 3: {
                MediationRewardedAdCallback callback = (MediationRewardedAdCallback) target;
                callback.onVideoComplete();
                callback.onUserEarnedReward();
                return;
            }
            case 4: {
                MediationAdBase ad = ((java.lang.ref.WeakReference<MediationAdBase>) target).get();
                MediationAdListener listener = ad != null ? ad.getListener() : null;
                if (listener != null) listener.onAdImpression(ad);
                return;
            }
            case 5:
                ((AdView) ((BannerAdapter) target).view).destroy();
                return;
            case 6:
                ((InMobiBanner) target).getPreloadManager().load();
                return;
            case 8:
                ((MBBannerView) target).release();
                return;
            case 9: {
                // The video did not start in time: the media view gets the campaign again.
                NativeAd2 ad = (NativeAd2) target;
                ad.timeoutTask = null;
                MBMediaView view = ad.mediaView;
                Campaign campaign = ad.campaign;
                if (view != null && campaign != null) view.setNativeAd(campaign);
                return;
            }
            case 10:
                ((VungleBannerView) target).finishAd();
                return;
            case 11: {
                // The bid request goes out on this worker thread; its answer or failure goes to
                // the bid.
                NetworkBid bid = (NetworkBid) target;
                try {
                    RequestBuilder request;
                    if (bid instanceof BidSource) {
                        request = ((BidSource) bid).createRequest(((BidSource) bid).writeRequest());
                    } else {
                        // The signals as they are, for the unit and above the floor in the query
                        request = bid.createBidRequest(Uri.parse(bid.endpoint).buildUpon()
                                .appendQueryParameter("tagid", bid.loader.unitId)
                                .appendQueryParameter("bidfloor", String.valueOf(bid.getBidFloor())).toString());
                        request.body = bid.signalData;
                    }
                    t1.logPayload(bid, "Request", request.body);
                    bid.onBidResponse(HttpUtils.execute(request));
                } catch (Throwable e) {
                    bid.onBidFailure(e);
                }
                return;
            }
            case 15: {
                ScreenAd ad = (ScreenAd) target;
                Object job = ad.pendingJobs.value;
                ad.pendingJobs.value = null;
                if (job != null) ((Runnable) job).run();
                return;
            }
            case 16:
                ((NativeAdLoader2) target).loadAd();
                return;
            case 18: {
                BaseContentAd ad = (BaseContentAd) target;
                ad.loadAdFormat(ad.adContent.adType);
                return;
            }
            default:
                throw new IllegalArgumentException("Unknown kind " + kind);
        }
    }
}
