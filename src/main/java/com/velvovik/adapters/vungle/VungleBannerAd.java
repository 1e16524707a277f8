/*
 * Loads a banner through the SDK's VungleBannerView and serves it as mediation banner content.
 * load chooses the ad size and layout from the request, creates the view with this object as its
 * listener and starts loading from the request's response body. The SDK then calls onAdLoaded or
 * onAdFailedToLoad, and either one reports once to the stored request. After a success, createView
 * returns that same view, and later impression, click and play-failure events go to the listener.
 * destroy detaches the listener and posts the view to TaskDispatcher.
 */
package com.velvovik.adapters.vungle;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velvovik.adapters.applovin.IndexedRunnable;
import com.velvovik.internal.content.banner.BannerContentRequest;
import com.velvovik.internal.services.Logger;
import com.velvovik.mediation.api.MediationAdListener;
import com.velvovik.mediation.core.AdLoader;
import com.velvovik.mediation.core.MediationRequest;
import com.velvovik.mediation.core.BannerAdContent;
import com.velvovik.mediation.core.BannerAdRequest;
import com.velvovik.mediation.core.MediationAdBase;
import com.velvovik.sdk.base.TaskDispatcher;
import com.moloco.sdk.internal.publisher.k0;
import com.vungle.ads.BannerAdListener;
import com.vungle.ads.BaseAd;
import com.vungle.ads.VungleAdSize;
import com.vungle.ads.VungleAds;
import com.vungle.ads.VungleBannerView;
import com.vungle.ads.VungleError;

import java.util.Objects;

import unnamed.BannerSize;

public final class VungleBannerAd extends MediationAdBase
        implements BannerAdListener, BannerAdContent, AdLoader {

    /**
     * Assigned at the end of load and cleared by destroy; createView throws NullPointerException
     * when it is null.
     */
    public VungleBannerView bannerView;

    @Nullable
    public BannerAdRequest loadCallback;

    @Override
    public void load(@NonNull MediationRequest request) {
        BannerContentRequest bannerRequest = (BannerContentRequest) request;
        // Stored at the very start, so load results reach the request even though bannerView is
        // assigned last.
        this.loadCallback = bannerRequest;

        BannerSize size = bannerRequest.size;
        ViewGroup.LayoutParams layoutParams;
        VungleAdSize adSize;
        // A flexible size is used only when the request size is adaptive or inline and the SDK
        // also reports the unit as inline; otherwise a fixed size is used. For example, an
        // adaptive 320 by 50 request for an inline unit gets getAdSizeWithWidthAndHeight(320, 50)
        // together with the request's regular layout params.
        if ((size.isAdaptive() || size.isInline()) && VungleAds.Companion.isInline(bannerRequest.unitId)) {
            layoutParams = bannerRequest.createLayoutParams();
            adSize = VungleAdSize.Companion.getAdSizeWithWidthAndHeight(size.width, size.height);
        } else {
            layoutParams = bannerRequest.createFixedLayoutParams();
            // A non-inline request with sizeType 2 gets MREC and fixed layout params, while an
            // unlisted value such as 5 falls back to BANNER.
            switch (bannerRequest.sizeType) {
                case 1:
                    adSize = VungleAdSize.BANNER_LEADERBOARD;
                    break;
                case 2:
                    adSize = VungleAdSize.MREC;
                    break;
                default:
                    adSize = VungleAdSize.BANNER;
                    break;
            }
        }

        VungleBannerView ad = new VungleBannerView(
                Logger.INSTANCE.getContext(),
                bannerRequest.unitId,
                adSize);
        // The listener is attached before load is started so the result callbacks reach this
        // object.
        ad.setAdListener(this);
        ad.setLayoutParams(layoutParams);
        ad.load(bannerRequest.responseBody);
        bannerView = ad;
    }

    @NonNull
    @Override
    public View createView(@NonNull BannerAdRequest request, @NonNull MediationAdListener listener) {
        return Objects.requireNonNull(bannerView);
    }

    @Override
    public void destroy() {
        super.destroy();
        VungleBannerView ad = bannerView;
        if (ad != null) {
            // The field and the listener are cleared before posting, so no further SDK events
            // reach this object and a second destroy finds null and does nothing.
            bannerView = null;
            ad.setAdListener(null);
            TaskDispatcher.post(new IndexedRunnable(ad, 10));
        }
    }

    @Override
    public void onAdLoaded(@NonNull BaseAd ad) {
        // The creative id is recorded before the request is notified, so it is already set when
        // the content is handled.
        creativeId = ad.getCreativeId();
        BannerAdRequest callback = this.loadCallback;
        if (callback != null) {
            ((BannerContentRequest) callback).onContentLoaded(this, null);
        }
        // Cleared after reporting, so a repeated load result is not delivered twice.
        this.loadCallback = null;
    }

    @Override
    public void onAdImpression(@NonNull BaseAd ad) {
        MediationAdListener listener = getListener();
        if (listener != null) listener.onAdImpression(this);
    }

    @Override
    public void onAdClicked(@NonNull BaseAd ad) {
        MediationAdListener listener = getListener();
        if (listener != null) listener.onAdClicked(this);
    }

    @Override
    public void onAdLeftApplication(@NonNull BaseAd baseAd) {
        // Not implemented
    }

    @Override
    public void onAdFailedToLoad(@NonNull BaseAd ad, @NonNull VungleError error) {
        BannerAdRequest callback = this.loadCallback;
        if (callback != null) {
            callback.onError(k0.vungleError(error));
        }
        // Failure also ends the load, and any later load result finds no request.
        this.loadCallback = null;
    }

    @Override
    public void onAdFailedToPlay(@NonNull BaseAd ad, @NonNull VungleError error) {
        MediationAdListener listener = getListener();
        if (listener != null) {
            // Play failures after a successful load go to the show listener, not to the load
            // request.
            listener.onAdFailedToShow(k0.vungleError(error), this);
        }
    }

    @Override
    public void onAdStart(@NonNull BaseAd baseAd) {
        // Not used
    }

    @Override
    public void onAdEnd(@NonNull BaseAd baseAd) {
        // Not used
    }
}
