/*
 * Wraps one bidding unit's loader for a round. requestBid resets the state and starts the loader
 * at the round floor. onAdLoaded records the bid price, falling back to a predefined unit price,
 * stores a response body, sets a five-minute expiry and hands on to the base class. The round then
 * calls notifyWin or notifyLoss: a win passes the ad to the requesting loader, and a loss forwards
 * the clearing price to the ad. Both then clear the bid unless the ad is retained. loader.bidPrice
 * holds this bidder's own bid, while bidPrice and winnerCode on the wrapper hold the clearing
 * price and the network it came from.
 */
package com.velvovik.internal.bidding;

import android.util.Log;

import com.velvovik.internal.AdFormats;
import com.velvovik.internal.content.ExceptionError;
import com.velvovik.internal.content.ContentRequest;
import com.velvovik.internal.content.ExtrasBundle;
import com.velvovik.internal.content.nativead.NativeAdLoader2;
import com.velvovik.internal.main.MediationConfig;
import com.velvovik.internal.main.MediationRegistry;
import com.velvovik.internal.main.MainAdAdapter;
import com.velvovik.internal.main.MainMediation;
import com.velvovik.internal.mediation.UnitInfo;
import com.velvovik.internal.services.Logger;
import com.velvovik.mediation.api.MediationAdListener;
import com.velvovik.mediation.api.AdLoadCallback;
import com.velvovik.mediation.core.AdExtras;
import com.velvovik.mediation.core.AdLoadHandler;
import com.velvovik.mediation.core.BiddingAd;
import com.velvovik.mediation.core.MediationAd;
import com.velvovik.mediation.core.RetainedAd;
import com.velvovik.sdk.base.TaskDispatcher;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.t1;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.w;

import unnamed.MediationError;
import unnamed.StringUtils;

public class BidWrapper extends BidBase {

    @Override
    public void onAdLoaded(NativeAdLoader2 req, MediationAd ad) {
        req.getClass();
        ad.getClass();
        double bidPrice = ad.getCpm();
        loader.bidPrice = bidPrice;
        if (loader.bidPrice <= 0.0d) {
            // No readable price: fall back to the predefined price of a bidding unit of the same network
            MainAdAdapter manager = MainMediation.getMainAdapter(((ContentRequest) req).casId);
            if (manager != null) {
                MediationRegistry registry = manager.registry;
                if (registry != null) {
                    int networkId = ad.getNetworkId();
                    int adType = req.adType;
                    if (adType == 0) {
                        throw null;
                    }
                    MediationConfig config = registry.config;
                    // The same index points into both the units and the format's predefinedPrices,
                    // and the first matching unit with a positive price wins. Example: matching
                    // units at index 0 with price 0 and at index 2 with price 1.5 give 1.5.
                    int count = config.units.length;
                    int index = 0;
                    Number number = null;
                    while (true) {
                        if (index >= count) {
                            break;
                        }
                        UnitInfo unit = registry.config.units[index];
                        if (unit.network.networkId == networkId && StringUtils.contains(unit.source, "Bid", false)) {
                            float[] prices = config.predefinedPrices[AdFormats.indexOf(adType)];
                            // A missing array, an index past its end or a unit that does not
                            // serve the format (price 0) gives null, so the search moves on to the
                            // next matching unit.
                            number = (prices != null && index >= 0 && index < prices.length && prices[index] > 0) ? Float.valueOf(prices[index]) : null;
                            if (number != null) {
                                break;
                            }
                        }
                        index++;
                    }
                    if (number != null) {
                        float predefinedPrice = number.floatValue();
                        String log = "Loaded encrypted price so used predefined value " + predefinedPrice;
                        if (w.isLoggable(this, Log.WARN)) {
                            Logger.log(Log.WARN, this, ad.getLogTag() + ": " + log);
                        }
                        // The loader reads the price back from the ad, so both hold the same
                        // value.
                        ad.setCpm(predefinedPrice);
                        ad.reportStatus(3);
                        loader.bidPrice = ad.getCpm();
                        AdExtras extras = ad.getExtras();
                        // Tags the ad's extras with "cas_bid_unknown" so that later readers can
                        // tell the price did not come from the bid.
                        if (extras != null) {
                            ((ExtrasBundle) extras).putExtra(1, "cas_bid_unknown");
                        }
                    }
                }
            }
            // No positive price even after the fallback: the bid fails with code 9, and no
            // response body or expiry is set.
            if (loader.bidPrice <= 0.0d) {
                failBid(9);
                return;
            }
        }
        // Ads that are not BiddingAd have no bid response. "Not Used" keeps responseBody non-null,
        // and BidBannerAd.loadAdContent relies on that to take the normal load path instead of
        // fetching a new bid.
        loader.responseBody = ad instanceof BiddingAd ? ((BiddingAd) ad).getBidResponse() : null;
        if (loader.responseBody == null) {
            loader.responseBody = "Not Used";
        }
        // The bid stays usable for 300000 ms, that is five minutes. isActive checks this time, and
        // notifyLoss keeps an unexpired bid for low-priority reasons.
        expireTime = System.currentTimeMillis() + 300000;
        super.onAdLoaded(req, ad);
    }

    @Override
    public final void notifyWin(NativeAdLoader2 reqParams, double winPrice, int winner) {
        MediationAd ad = loadedAd;
        // A destroyed wrapper, or one with nothing loaded, cannot hand over an ad, so the request
        // gets an error instead.
        if (isDestroyed() || ad == null) {
            reqParams.onError(new MediationError(0, "Operation Load ad Content not applied"));
            return;
        }
        status = 10;
        // The clearing price can only rise. Example: bidPrice 0 and winPrice 1.2 give 1.2, and
        // winnerCode becomes the winner.
        if (bidPrice < winPrice) {
            bidPrice = winPrice;
            this.winnerCode = winner;
        }
        // Without a known clearing price, use a share of the own bid
        if (bidPrice < 1.0E-4d) {
            // Example: an own bid of 2.0 with no clearing price gives 1.6.
            bidPrice = loader.bidPrice * 0.8d;
        }
        if (w.isLoggable(this, Log.DEBUG)) {
            String prefix = ad.getLogTag();
            String price = "$".concat(t1.formatPrice(loader.bidPrice));
            String clearing = "$".concat(t1.formatPrice(bidPrice));
            String network = t1.network(this.winnerCode).name;
            String log = "Won notice " + price + ", clearing price " + clearing + " from " + network;
            Logger.log(Log.DEBUG, this, prefix + ": " + log);
        }
        // The ad is detached and the expiry removed. A RetainedAd is kept with status 11 and is
        // not cleared below.
        expireTime = 0L;
        loadedAd = null;
        boolean dispose = true;
        if (ad instanceof RetainedAd) {
            status = 11;
            loadedAd = ad;
            dispose = false;
        }
        reqParams.unitInfo = unit;
        // An ad that is not a BiddingAd is already loaded, so it goes straight to the request. A
        // BiddingAd first arms the request's timeout, read from load_timeout and scheduled as
        // seconds times 1000 ms.
        if (!(ad instanceof BiddingAd)) {
            reqParams.onContentLoaded(ad, null);
        } else {
            int timeout = unit.network.getSettings().getInt(50, "load_timeout");
            reqParams.prepareTimeout();
            TaskDispatcher.schedule(timeout * 1000, reqParams);
            try {
                AdLoadHandler handler = null;
                // An ad that is also an AdLoadHandler is reported to the callback as a load in
                // progress before the win notice reaches it.
                if (ad instanceof AdLoadHandler) {
                    handler = (AdLoadHandler) ad;
                }
                if (handler != null) {
                    AdLoadCallback callback = reqParams.getCallback();
                    if (callback != null) {
                        callback.onAdLoadStarted(reqParams, handler);
                    }
                }
                ((BiddingAd) ad).notifyWin(reqParams, bidPrice, this.winnerCode);
            } catch (Throwable e) {
                // Any failure clears the bid, reports it and fails the request. The early return
                // skips the dispose step.
                clearBid();
                ExceptionError error = new ExceptionError("Load ad content exception", e);
                reportFailure(error, false);
                reqParams.onError(error);
                return;
            }
        }
        if (dispose) {
            // The ad is handed over: the bidder bids again in a later round.
            status = 0;
            clearBid();
        }
    }

    @Override
    public void requestBid(NativeAdLoader2 request, String roundId, double roundFloor) {
        request.getClass();
        // 33 is also the winner value that resolveWinner uses when no peer ad exists.
        expireTime = 0L;
        bidPrice = 0.0d;
        winnerCode = 33;
        BidBannerAd target = (BidBannerAd) loader;
        loader.getClass();
        // loader must be a BidBannerAd, or this cast throws. Its price starts at the round floor.
        target.bidPrice = roundFloor;
        // With no response body, BidBannerAd.loadAdContent fetches a new bid instead of loading
        // content.
        loader.responseBody = null;
        // A bid already in progress (status 10) keeps the reset prices, but no second load is
        // started.
        if (status == 10) {
            return;
        }
        error = null;
        loadedAd = null;
        status = 10;
        // The loader takes the request's parameters and reports back to this wrapper as its
        // callback.
        loader.copyFrom(request);
        loader.setCallback(this);
        loader.initializeAdapter();
    }

    @Override
    public final void reportStatus(int status) {
        MediationAd ad = loadedAd;
        if (ad != null) {
            ad.reportStatus(status);
        }
    }

    @Override
    public final boolean isActive() {
        if (super.isActive()) {
            long expiry = expireTime;
            // An expiry of 0 means the bid never expires. Otherwise the bid is active until that
            // time passes.
            if (expiry == 0 || expiry > System.currentTimeMillis()) {
                return true;
            }
            // An expired bid is reported to the ad's listener, sent a loss with reason 102 if it
            // is a BiddingAd, and then cleared. AssertionError is rethrown, and any other failure
            // is only logged.
            MediationAd ad = loadedAd;
            if (ad != null) {
                MediationAdListener owner = ad.getListener();
                if (owner != null) {
                    owner.onAdExpired(ad);
                }
                if (ad instanceof BiddingAd) {
                    try {
                        ((BiddingAd) ad).notifyLoss(bidPrice, 102, winnerCode);
                    } catch (AssertionError e) {
                        throw e;
                    } catch (Throwable e) {
                        Logger.log(Log.ERROR, this, "Notice loss on expire " + Log.getStackTraceString(e));
                    }
                }
                clearBid();
            }
        }
        return false;
    }

    @Override
    public final int getRevenuePrecision() {
        MediationAd ad = loadedAd;
        // Without a loaded ad the precision is 0.
        return ad != null ? ad.getRevenuePrecision() : 0;
    }

    @Override
    public final void clearBid() {
        // Resetting the loader's response and price makes the next load fetch a fresh bid.
        loader.responseBody = null;
        loader.bidPrice = 0.0d;
        expireTime = 0L;
        super.clearBid();
    }

    @Override
    public final void notifyLoss(double price, int reason, int winner) {
        MediationAd ad = loadedAd;
        BiddingAd bid = ad instanceof BiddingAd ? (BiddingAd) ad : null;
        // Only a BiddingAd receives loss notices; for any other ad this does nothing.
        if (bid != null) {
            if (isDestroyed()) {
                Logger.log(Log.DEBUG, this, "Operation Notice Loss not applied");
                return;
            }
            if (bidPrice < price) {
                bidPrice = price;
                this.winnerCode = winner;
            }
            // For reasons of 100 or more, such as 102 from resolveWinner or 103 from
            // notifyAllLoss, an unexpired bid from any network except 74 is kept for a later
            // round, with no notice sent.
            if (reason >= 100 && expireTime != 0 && System.currentTimeMillis() <= expireTime && unit.network.networkId != 74) {
                return;
            }
            if (w.isLoggable(this, Log.DEBUG)) {
                String prefix = bid.getLogTag();
                String log = "Loss notice reason " + reason + ", won " + t1.network(this.winnerCode).name + ":" + "$".concat(t1.formatPrice(bidPrice));
                Logger.log(Log.DEBUG, this, prefix + ": " + log);
            }
            try {
                // The ad is told the clearing price and winner. Failures other than AssertionError
                // are logged, and the bid is cleared either way.
                bid.notifyLoss(bidPrice, reason, this.winnerCode);
            } catch (AssertionError e) {
                throw e;
            } catch (Throwable e) {
                Logger.log(Log.ERROR, this, "Loss notice " + Log.getStackTraceString(e));
            }
            clearBid();
        }
    }

    public BidWrapper(UnitInfo unit, NativeAdLoader2 loader) {
        super(unit, loader);
    }
}
