package com.velvovik.adapters.ironsource.core;

import android.util.Log;

import com.velvovik.internal.AdFormats;
import com.velvovik.internal.bidding.BidBase;
import com.velvovik.internal.content.nativead.NativeAdLoader2;
import com.velvovik.internal.services.Logger;
import com.velvovik.mediation.api.MediationRequestListener;
import com.velvovik.mediation.core.AdContent;
import com.velvovik.mediation.core.BannerAdRequest;
import com.velvovik.mediation.core.MediationAd;
import com.velvovik.mediation.core.MediationBannerAd;
import com.velvovik.mediation.core.MediationBid;
import com.velvovik.mediation.core.MediationRequest;
import com.velvovik.sdk.base.Scheduler;
import com.ironsource.mediationsdk.adunit.adapter.internal.listener.AdapterAdListener;
import com.ironsource.mediationsdk.adunit.adapter.listener.BannerAdListener;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdapterErrorType;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.w;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

import unnamed.BannerSize;
import unnamed.CallbackRunnable;
import unnamed.ListDeque;
import unnamed.MediationError;

public final class CoreBridge implements MediationRequestListener {

    public final int format;
    public final double floor;
    public final BannerSize config;

    public ListDeque queue;
    public volatile MediationError loadError;
    public volatile MediationAd ad;
    public volatile boolean coreLoaded;
    public final ReentrantLock lock = new ReentrantLock();
    public volatile NativeAdLoader2 loadedAd;

    public CoreBridge(int format, BannerSize config, double floor) {
        this.format = format;
        this.config = config;
        this.floor = floor;
        queue = new ListDeque(0);
    }

    @Override
    public String getLogTag() {
        return AdFormats.getName(format).concat(" > Bridge");
    }

    @Override
    public void onLoadError(MediationRequest request, MediationError error) {
        lock.lock();
        loadError = error;
        loadedAd = null;
        ListDeque queue = this.queue;
        this.queue = new ListDeque(0);
        lock.unlock();
        notifyLoadFailed(queue);
    }

    @Override
    public void load(MediationRequest request, MediationAd coreAd) {
        lock.lock();
        ad = coreAd;
        List<BridgeAd> skipped = new ArrayList<>(queue.size);

        BridgeAd target;
        while (true) {
            if (queue.isEmpty()) {
                target = null;
                break;
            }
            target = (BridgeAd) queue.removeFirst();
            if (target.listener == null) continue;

            // Requests with a floor above the core ad price are skipped
            if (!(target.floor > 0.011) || !(coreAd.getCpm() < target.floor - 0.005)) {
                break;
            }
            if (Logger.isDebugMode())
                Logger.log(2, target, "(D) Skip load ad bellow floor");
            skipped.add(target);
        }

        if (target == null) {
            lock.unlock();
            notifyLoadFailed(skipped);
            return;
        }

        if (coreAd instanceof MediationBid) {
            ad = null;
            queue.addFirst(target);

            MediationBid bid = (MediationBid) coreAd;
            NativeAdLoader2 ntv;
            if (bid instanceof BidBase) {
                ntv = ((BidBase) bid).request.copy();
            } else {
                ntv = ((NativeAdLoader2) request).copy();
            }
            ntv.setAdapterId(bid.getAdapterId());
            ntv.unitId = bid.getUnitId();
            ntv.bidPrice = bid.getCpm();
            ntv.responseBody = bid.getBidResponse();
            ntv.setCallback(this);
            loadedAd = ntv;
            lock.unlock();

            if (Logger.isDebugMode() && w.y(target, 3))
                Logger.log(3, target, coreAd.getSourceName() + ": (D) Select loaded bid and try load ad content");
            try {
                bid.loadAd(ntv, 0.001, 14);
            } catch (Throwable e) {
                onLoadError(request, new MediationError(e.getMessage()));
            }
            notifyLoadFailed(skipped);
        } else {
            coreLoaded = true;
            loadedAd = null;
            lock.unlock();
            onAdLoaded(target, coreAd, false, request);

            while (!queue.isEmpty()) {
                BridgeAd pending = (BridgeAd) queue.removeFirst();
                if (pending.listener == null) continue;
                onAdLoaded(pending, coreAd, true, request);
            }
            notifyLoadFailed(skipped);
        }
    }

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
    public void onShown(NativeAdLoader2 owner, AdContent content) {
    }

    public void onAdLoaded(BridgeAd target, MediationAd ad, boolean coreLoseBid,
                           MediationRequest request) {
        if (Logger.isDebugMode() && w.y(target, 3))
            Logger.log(3, target, ad.getSourceName() + ": (D) Loaded ad content");

        target.coreOwned = coreLoseBid;
        if (AdFormats.isBanner(format)) {
            NativeAdLoader2 ntv = (NativeAdLoader2) request;
            BannerAdRequest cas = (BannerAdRequest) ntv;

            AdapterAdListener listener = target.listener;
            BannerAdListener bannerAdapter = listener instanceof BannerAdListener
                    ? (BannerAdListener) listener : null;

            if (bannerAdapter != null) {
                MediationBannerAd cb = ad instanceof MediationBannerAd ? (MediationBannerAd) ad : null;
                if (cb == null) {
                    if (listener != null) {
                        listener.onAdLoadFailed(
                                AdapterErrorType.ADAPTER_ERROR_TYPE_INTERNAL,
                                0, "Loaded ad but not implement Banner Ad"
                        );
                    }
                } else {
                    target.ad = ad;
                    Scheduler.execute(new CallbackRunnable(ad, target, cb, cas, bannerAdapter, 6));
                }
            }
        } else {
            target.ad = ad;
            ad.setListener(target);

            AdapterAdListener listener = target.listener;
            if (listener != null) {
                listener.onAdLoadSuccess();
            }
        }
    }

    public void notifyLoss(double lossPrice, int lossReason) {
        if (coreLoaded) {
            Logger.log(3, this, "Loaded not core ad, but core applied to second place");
            return;
        }

        MediationAd coreAd = this.ad;
        ad = null;
        if (coreAd == null) {
            MediationError error = this.loadError;
            if (error != null) {
                Logger.log(3, this, "Core adapter load error: ".concat(error.getMessage()));
            } else {
                Logger.log(3, this, "Core adapter not loading");
            }
            return;
        }

        try {
            if (coreAd instanceof MediationBid) {
                ((MediationBid) coreAd).sendLossNotice(lossPrice, 102, lossReason);
            } else {
                coreAd.destroy();
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Throwable e) {
            Logger.log(6, this, "Notice loss " + Log.getStackTraceString(e));
        }

        if (Logger.isDebugMode()) {
            Logger.log(2, this, "(D) Core adapter loss");
        }
    }
}
