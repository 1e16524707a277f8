/*
 * Connects an MBridge banner view to the mediation layer by turning each banner SDK callback into
 * a mediation event. Load results go once to the pending BannerAdRequest in loadCallback, which is
 * cleared after either success or failure. Clicks, impressions and full-screen open and close go
 * to whatever listener getListener returns at that moment. bannerView must be set before
 * createView, which returns it. destroy drops the reference and posts the view to the main thread
 * inside a runnable.
 */
package com.velvovik.adapters.mintegral;

import android.view.View;

import com.velvovik.adapters.applovin.IndexedRunnable;
import com.velvovik.internal.content.banner.BannerContentRequest;
import com.velvovik.mediation.core.BannerAdRequest;
import com.velvovik.mediation.core.MediationAdBase;
import com.velvovik.mediation.core.BannerAdContent;
import com.velvovik.sdk.base.TaskDispatcher;
import com.mbridge.msdk.out.BannerAdListener;
import com.mbridge.msdk.out.MBBannerView;
import com.mbridge.msdk.out.MBridgeIds;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.w;

import unnamed.MediationError;

public final class BannerAd2 extends MediationAdBase implements BannerAdContent,
        com.velvovik.mediation.core.AdLoadHandler, BannerAdListener {

    /**
     * Must be non-null when createView runs, because createView dereferences it without a check.
     * destroy sets it back to null.
     */
    public MBBannerView bannerView;
    public BannerAdRequest loadCallback;

    @Override
    public final View createView(BannerAdRequest request,
                              com.velvovik.mediation.api.MediationAdListener listener) {
        MBBannerView view = bannerView;
        // The view is made visible before it is handed out, so a hidden view is never returned.
        if (view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }
        return view;
    }

    @Override
    public final void destroy() {
        super.destroy();
        MBBannerView view = this.bannerView;
        if (view != null) {
            // The field is cleared before the runnable is queued, so a second destroy call finds
            // null and queues nothing.
            bannerView = null;
            TaskDispatcher.runOnMain(new IndexedRunnable(view, 8));
        }
    }

    @Override
    public final void onLoadSuccessed(MBridgeIds ids) {
        MBBannerView view = this.bannerView;
        // The creative id is read from the view only while it still exists; after destroy it
        // becomes null.
        creativeId = view != null ? view.getCreativeIdWithUnitId() : null;
        BannerAdRequest callback = loadCallback;
        if (callback != null) {
            ((BannerContentRequest) callback).onContentLoaded(this, null);
        }
        // Cleared even when no callback was pending, so each request hears about success or
        // failure at most once.
        loadCallback = null;
    }

    @Override
    public final void onLoadFailed(MBridgeIds mBridgeIds, String message) {
        BannerAdRequest callback = loadCallback;
        if (callback != null) {
            // The SDK's failure text becomes a MediationError through w.mintegralError before it
            // reaches the request.
            MediationError error = w.mintegralError(message);
            callback.onError(error);
        }
        loadCallback = null;
    }

    @Override
    public final void onClick(MBridgeIds mBridgeIds) {
        com.velvovik.mediation.api.MediationAdListener listener = getListener();
        if (listener != null) {
            listener.onAdClicked(this);
        }
    }

    @Override
    public final void onLeaveApp(MBridgeIds mBridgeIds) {
    }

    @Override
    public final void showFullScreen(MBridgeIds mBridgeIds) {
        com.velvovik.mediation.api.MediationAdListener listener = getListener();
        if (listener != null) {
            listener.onAdShowed(this);
        }
    }

    @Override
    public final void closeFullScreen(MBridgeIds mBridgeIds) {
        com.velvovik.mediation.api.MediationAdListener listener = getListener();
        if (listener != null) {
            listener.onAdClosed(this);
        }
    }

    @Override
    public final void onCloseBanner(MBridgeIds mBridgeIds) {
    }

    @Override
    public final void onLogImpression(MBridgeIds mBridgeIds) {
        com.velvovik.mediation.api.MediationAdListener listener = getListener();
        if (listener != null) {
            listener.onAdImpression(this);
        }
    }
}
