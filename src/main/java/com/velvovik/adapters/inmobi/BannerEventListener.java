/*
 * Translates InMobi banner callbacks into the mediation layer. Load and fetch results go to the
 * pending BannerAdRequest, while display, click, impression and dismiss events go to the listener
 * of bannerAd. A successful load wraps the InMobi banner in a BannerAdapter, applies meta info and
 * reports it through BannerContentRequest; a failure reports a converted error. Both fields are
 * public and are set by InMobiBannerAd, which also repoints request when its bid wins.
 */
package com.velvovik.adapters.inmobi;

import android.util.Log;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;

import com.velvovik.adapters.google.BannerAdapter;
import com.velvovik.internal.content.banner.BannerContentRequest;
import com.velvovik.internal.services.Logger;
import com.velvovik.mediation.api.MediationAdListener;
import com.velvovik.mediation.core.BannerAdRequest;
import com.velvovik.mediation.core.MediationAdBase;
import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.ads.listeners.BannerAdEventListener;

import java.util.Map;

import unnamed.MediationError;

/**
 * Relays InMobi banner events. request is set while a load is pending and cleared
 * after the first load result, so later load results are ignored.
 */
public final class BannerEventListener extends BannerAdEventListener {
    public BannerAdRequest request;
    /**
     * Until a load succeeds this holds whatever the owner stored, since InMobiBannerAd stores
     * itself. A successful load replaces it with the BannerAdapter, and a failure clears it.
     */
    public MediationAdBase bannerAd;

    @Override
    public final void onAdLoadSucceeded(@NonNull InMobiBanner banner,
                                        @NonNull AdMetaInfo info) {
        BannerAdRequest loader = request;
        if (loader == null) {
            return;
        }
        // Cleared before any other work, so a repeated success callback stops at the null check
        // above.
        request = null;

        // Detach the banner from any previous parent before wrapping it
        try {
            ViewParent parent = banner.getParent();
            ViewGroup group = parent instanceof ViewGroup ? (ViewGroup) parent : null;
            if (group != null) {
                group.removeView(banner);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Throwable e) {
            Logger.log(Log.ERROR, loader, "Unwrap banner " + Log.getStackTraceString(e));
        }

        // The adapter, not the InMobi banner, becomes bannerAd, so later events are reported
        // against the adapter.
        final MediationAdBase ad =
                new BannerAdapter(banner);

        InMobiBannerAdHelper.applyMetaInfo(info, ad, loader);
        bannerAd = ad;

        ((BannerContentRequest) loader).onContentLoaded(ad, null);
    }

    @Override
    public final void onAdLoadFailed(@NonNull InMobiBanner banner,
                                     @NonNull InMobiAdRequestStatus status) {
        // A load failure shares the fetch-failure path, which reports at most once and clears both
        // fields.
        onAdFetchFailed(banner, status);
    }

    @Override
    public final void onAdDisplayed(@NonNull InMobiBanner banner) {
        // Display, click, impression and dismiss events all follow this pattern and are dropped
        // when bannerAd or its listener is null.
        MediationAdBase ad = bannerAd;
        if (ad != null) {
            MediationAdListener listener = ad.getListener();
            if (listener != null) {
                listener.onAdShowed(ad);
            }
        }
    }

    @Override
    public final void onAdFetchSuccessful(@NonNull InMobiBanner banner,
                                          @NonNull AdMetaInfo info) {
        BannerAdRequest loader = request;
        // handleFetchSuccess decides whether the fetch completes the request. Only when it returns
        // true are both fields cleared; otherwise they stay for the later load result.
        if (InMobiBannerAdHelper.handleFetchSuccess(info, bannerAd, loader)) {
            request = null;
            bannerAd = null;
        }
    }

    @Override
    public final void onAdFetchFailed(@NonNull InMobiBanner banner,
                                      @NonNull InMobiAdRequestStatus status) {
        BannerAdRequest request = this.request;
        if (request != null) {
            MediationError error = InMobiBannerAdHelper.toError(status);
            request.onError(error);
        }
        // Both fields are cleared even when no request was pending, so events after a failure
        // reach no listener.
        this.request = null;
        bannerAd = null;
    }

    @Override
    public final void onAdClicked(@NonNull InMobiBanner banner,
                                  @NonNull Map<Object, Object> map) {
        MediationAdBase ad = bannerAd;
        if (ad != null) {
            MediationAdListener listener = ad.getListener();
            if (listener != null) {
                listener.onAdClicked(ad);
            }
        }
    }

    @Override
    public final void onAdImpression(@NonNull InMobiBanner banner) {
        MediationAdBase ad = bannerAd;
        if (ad != null) {
            MediationAdListener listener = ad.getListener();
            if (listener != null) {
                listener.onAdImpression(ad);
            }
        }
    }

    @Override
    public final void onAdDismissed(@NonNull InMobiBanner banner) {
        MediationAdBase ad = bannerAd;
        if (ad != null) {
            MediationAdListener listener = ad.getListener();
            if (listener != null) {
                listener.onAdClosed(ad);
            }
        }
    }

}
