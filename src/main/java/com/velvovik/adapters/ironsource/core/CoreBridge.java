/*
 * Collects ironSource requests for one core unit and resolves them when the core load finishes.
 * BridgeAd requests wait in queue, and on failure the whole queue is swapped out under the lock
 * and each request gets a no-fill. On success the first request whose floor the core price meets
 * is chosen. A bidding result puts that request back at the front and starts a copied loader for
 * the winning bid, with this bridge as its callback. A plain ad goes to that request and is then
 * shared with every other pending one. notifyLoss later releases a core ad that no request kept,
 * or reports its loss.
 */
package com.velvovik.adapters.ironsource.core;

import android.util.Log;

import com.velvovik.internal.AdFormats;
import com.velvovik.internal.bidding.BidBase;
import com.velvovik.internal.content.nativead.NativeAdLoader2;
import com.velvovik.internal.services.Logger;
import com.velvovik.mediation.api.AdLoadCallback;
import com.velvovik.mediation.core.AdLoadHandler;
import com.velvovik.mediation.core.BannerAdRequest;
import com.velvovik.mediation.core.MediationAd;
import com.velvovik.mediation.core.BannerAdContent;
import com.velvovik.mediation.core.BiddingAd;
import com.velvovik.mediation.core.MediationRequest;
import com.velvovik.sdk.base.TaskDispatcher;
import com.ironsource.mediationsdk.adunit.adapter.internal.listener.AdapterAdListener;
import com.ironsource.mediationsdk.adunit.adapter.listener.BannerAdListener;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdapterErrorType;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.w;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

import unnamed.BannerSize;
import unnamed.CallbackRunnable;
import unnamed.ItemDeque;
import unnamed.MediationError;

public final class CoreBridge implements AdLoadCallback {

    public final int format;
    public final double floor;
    public final BannerSize bannerSize;

    /**
     * Pending BridgeAd requests in arrival order; replaced rather than cleared, so a swapped-out
     * queue can be notified outside the lock.
     */
    public ItemDeque queue;
    /**
     * Last core load error, read only for the log in notifyLoss.
     */
    public volatile MediationError loadError;
    /**
     * Core ad from the latest load; cleared when a bid is chosen and by notifyLoss.
     */
    public volatile MediationAd ad;
    /**
     * Set once a non-bidding core ad has been handed to requests; makes notifyLoss return early,
     * so shared ads are neither destroyed nor reported lost.
     */
    public volatile boolean coreLoaded;
    public final ReentrantLock lock = new ReentrantLock();
    /**
     * Loader started for the winning bid, or null once loading has ended.
     */
    public volatile NativeAdLoader2 loader;

    public CoreBridge(int format, BannerSize bannerSize, double floor) {
        this.format = format;
        this.bannerSize = bannerSize;
        this.floor = floor;
        queue = new ItemDeque(0);
    }

    @Override
    public String getLogTag() {
        return AdFormats.getName(format).concat(" > Bridge");
    }

    @Override
    public void onAdFailedToLoad(NativeAdLoader2 request, MediationError error) {
        // Exchanging the queue under the lock hands the waiting requests to notifyLoadFailed and
        // leaves an empty queue for later ones.
        lock.lock();
        loadError = error;
        loader = null;
        ItemDeque queue = this.queue;
        this.queue = new ItemDeque(0);
        lock.unlock();
        // Listeners are called after unlocking, so no listener code runs while the lock is held.
        notifyLoadFailed(queue);
    }

    @Override
    public void onAdLoaded(NativeAdLoader2 request, MediationAd coreAd) {
        lock.lock();
        ad = coreAd;
        // Requests rejected for their floor collect here and get a no-fill only after the lock is
        // released.
        List<BridgeAd> skipped = new ArrayList<>(queue.size);

        BridgeAd target;
        while (true) {
            if (queue.isEmpty()) {
                target = null;
                break;
            }
            target = (BridgeAd) queue.removeFirst();
            // Released requests are dropped without any notification.
            if (target.listener == null) continue;

            // Requests with a floor above the core ad price are skipped
            if (!(target.floor > 0.011) || !(coreAd.getCpm() < target.floor - 0.005)) {
                // Reached when the floor is at most 0.011 or the price is no more than 0.005 below
                // it. For example, floor 1.0 accepts price 0.996 but skips 0.99, since 0.99 <
                // 0.995.
                break;
            }
            if (Logger.isDebugMode())
                Logger.log(Log.VERBOSE, target, "(D) Skip load ad bellow floor");
            skipped.add(target);
        }

        // With no eligible request, every skipped one gets a no-fill and the core ad stays in ad
        // for notifyLoss.
        if (target == null) {
            lock.unlock();
            notifyLoadFailed(skipped);
            return;
        }

        if (coreAd instanceof BiddingAd) {
            // A bid is not content yet, so ad is cleared and the chosen request goes back to the
            // front to wait for the bid's own load result.
            ad = null;
            queue.addFirst(target);

            BiddingAd bid = (BiddingAd) coreAd;
            NativeAdLoader2 bidLoader;
            // The bid's own loader is copied when it has one; otherwise the core request's loader
            // is copied.
            if (bid instanceof BidBase) {
                bidLoader = ((BidBase) bid).loader.copy();
            } else {
                bidLoader = request.copy();
            }
            bidLoader.setAdapterId(bid.getNetworkId());
            bidLoader.unitId = bid.getUnitId();
            bidLoader.bidPrice = bid.getCpm();
            bidLoader.responseBody = bid.getBidResponse();
            // Results of the bid load come back to this bridge's onAdFailedToLoad or onAdLoaded.
            bidLoader.setCallback(this);
            loader = bidLoader;
            lock.unlock();

            if (Logger.isDebugMode() && w.isLoggable(target, Log.DEBUG))
                Logger.log(Log.DEBUG, target, coreAd.getLogTag() + ": (D) Select loaded bid and try load ad content");
            try {
                // Any throwable from notifyWin fails every waiting request through
                // onAdFailedToLoad, including the one just put back.
                bid.notifyWin(bidLoader, 0.001, 14);
            } catch (Throwable e) {
                onAdFailedToLoad(request, new MediationError(e.getMessage()));
            }
            notifyLoadFailed(skipped);
        } else {
            // Setting coreLoaded keeps notifyLoss from destroying this ad, or reporting its loss,
            // once requests hold it.
            coreLoaded = true;
            loader = null;
            lock.unlock();
            // The first request owns the ad, so its release destroys it; every later request
            // shares it with coreOwned set.
            onAdLoaded(target, coreAd, false, request);

            while (!queue.isEmpty()) {
                BridgeAd pending = (BridgeAd) queue.removeFirst();
                if (pending.listener == null) continue;
                onAdLoaded(pending, coreAd, true, request);
            }
            notifyLoadFailed(skipped);
        }
    }

    /**
     * Each request with a listener gets a no-fill load failure; released ones are skipped.
     */
    public static void notifyLoadFailed(List<BridgeAd> skipped) {
        for (BridgeAd ad: skipped) {
            MediationError error = MediationError.NO_FILL;
            AdapterAdListener listener = ad.listener;
            if (listener != null) {
                listener.onAdLoadFailed(AdapterErrorType.ADAPTER_ERROR_TYPE_NO_FILL, error.code, error.getMessage());
            }
        }
    }

    @Override
    public void onAdLoadStarted(NativeAdLoader2 loader, AdLoadHandler handler) {
    }

    public void onAdLoaded(BridgeAd target, MediationAd ad, boolean coreLoseBid,
                           MediationRequest request) {
        if (Logger.isDebugMode() && w.isLoggable(target, Log.DEBUG))
            Logger.log(Log.DEBUG, target, ad.getLogTag() + ": (D) Loaded ad content");

        // coreOwned is true for requests sharing an ad they must not destroy on release.
        target.coreOwned = coreLoseBid;
        if (AdFormats.isBanner(format)) {
            // Banner formats require the request to be a BannerAdRequest, or this cast throws.
            BannerAdRequest bannerRequest = (BannerAdRequest) request;

            AdapterAdListener listener = target.listener;
            BannerAdListener bannerListener = listener instanceof BannerAdListener
                    ? (BannerAdListener) listener : null;

            // Without a banner listener the request gets no callback at all.
            if (bannerListener != null) {
                BannerAdContent banner = ad instanceof BannerAdContent ? (BannerAdContent) ad : null;
                // A loaded ad that is not banner content fails with an internal error and is not
                // stored on the request.
                if (banner == null) {
                    if (listener != null) {
                        listener.onAdLoadFailed(
                                AdapterErrorType.ADAPTER_ERROR_TYPE_INTERNAL,
                                0, "Loaded ad but not implement Banner Ad"
                        );
                    }
                } else {
                    target.ad = ad;
                    // Banner content is delivered on the main thread with the request's banner
                    // listener.
                    TaskDispatcher.runOnMain(new CallbackRunnable(ad, target, banner, bannerRequest, bannerListener, 6));
                }
            }
        } else {
            target.ad = ad;
            // Registering the request as the ad's listener routes later core events through
            // BridgeAd to ironSource.
            ad.setListener(target);

            AdapterAdListener listener = target.listener;
            if (listener != null) {
                listener.onAdLoadSuccess();
            }
        }
    }

    public void notifyLoss(double lossPrice, int lossReason) {
        // Once the core ad has been given to requests it belongs to them, so nothing is released
        // here.
        if (coreLoaded) {
            Logger.log(Log.DEBUG, this, "Loaded not core ad, but core applied to second place");
            return;
        }

        MediationAd coreAd = this.ad;
        // ad is cleared before use, so a second call only logs.
        ad = null;
        if (coreAd == null) {
            MediationError error = this.loadError;
            if (error != null) {
                Logger.log(Log.DEBUG, this, "Core adapter load error: ".concat(error.getMessage()));
            } else {
                Logger.log(Log.DEBUG, this, "Core adapter not loading");
            }
            return;
        }

        try {
            // A bidding ad gets a loss notice with the given price and reason; any other ad is
            // destroyed.
            if (coreAd instanceof BiddingAd) {
                ((BiddingAd) coreAd).notifyLoss(lossPrice, 102, lossReason);
            } else {
                coreAd.destroy();
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Throwable e) {
            Logger.log(Log.ERROR, this, "Notice loss " + Log.getStackTraceString(e));
        }

        if (Logger.isDebugMode()) {
            Logger.log(Log.VERBOSE, this, "(D) Core adapter loss");
        }
    }
}
