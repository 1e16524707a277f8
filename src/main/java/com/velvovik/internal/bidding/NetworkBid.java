/*
 * Runs a server-to-server bid for one network unit. requestBid resets the bid state and copies the
 * round's request into this bid's own loader. It then reuses cached signal data or registers as
 * the bidding callback and initializes the adapter. applySignals, given a token or an empty string
 * from onSignalFailed, queues background work. onBidResponse parses the HTTP reply, checks price,
 * markup and currency, and reports loaded content with a five-minute expiry. notifyWin hands
 * markup, beacons and extras to the winning loader and starts its load, notifyLoss sends the loss
 * beacon, and both end in clearBid so the next round starts empty.
 */
package com.velvovik.internal.bidding;

import android.util.Log;

import com.velvovik.adapters.applovin.IndexedRunnable;
import com.velvovik.internal.JsonBuilder;
import com.velvovik.internal.consent.RequestRunnable;
import com.velvovik.internal.content.ExceptionError;
import com.velvovik.internal.content.AdapterConfig;
import com.velvovik.internal.content.nativead.NativeAdLoader2;
import com.velvovik.internal.http.HttpUtils;
import com.velvovik.internal.main.Analytics;
import com.velvovik.internal.mediation.UnitInfo;
import com.velvovik.internal.services.AnalyticsEvent;
import com.velvovik.internal.services.Logger;
import com.velvovik.mediation.api.MediationAdListener;
import com.velvovik.mediation.bidding.BidResponse;
import com.velvovik.mediation.core.MediationAd;
import com.velvovik.mediation.core.MediationAdapter;
import com.velvovik.sdk.base.TaskDispatcher;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.t1;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.w;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.concurrent.TimeoutException;

import javax.net.ssl.SSLException;

import org.json.JSONObject;
import org.json.JSONTokener;

import unnamed.HttpResponse;
import unnamed.MediationError;
import unnamed.RequestBuilder;

public abstract class NetworkBid extends BidBase {

    /**
     * An empty endpoint makes requestBid fail at once with error code 10.
     */
    public final String endpoint;

    /**
     * Round id from requestBid; it is passed when the first bid is picked from a response and is
     * put on the winner as cas_bid_auction_id.
     */
    public String auctionId;
    /**
     * Token from the last signal collection, kept across rounds only when it is non-empty and
     * cache_signals is 1.
     */
    public String signalData;

    /**
     * Set only once a bid is parsed from a 200 response; notifyLoss does nothing while it is null.
     */
    public BidResponse bidResponse;

    public NetworkBid(UnitInfo unit, NativeAdLoader2 loader, String endpoint) {
        super(unit, loader);

        this.endpoint = endpoint;
        this.auctionId = "";
        this.signalData = "";
    }

    public abstract String getBidderName();

    /**
     * Uses the adapter's bid_floor in cents when it is 0 or more, so 150 gives 1.5. Otherwise the
     * loader's bidPrice is rounded down to cents when above 0.01, so 0.4567 gives 0.45. Failing
     * both, the floor is 0.01, or 0.0 in debug mode.
     */
    public final double getBidFloor() {
        MediationAdapter adapter = loader.adapter;
        if (adapter != null) {
            int floor = adapter.getConfig().getInt(-1, "bid_floor");
            if (floor >= 0) {
                return floor / 100.0;
            }
        }

        // If the network bid floor not set, use automated bid floor
        double price = loader.bidPrice;
        if (price > 0.01) return Math.floor(price * 100.0) / 100.0;
        return Logger.isDebugMode() ? 0.0 : 0.01;
    }

    @Override
    public final int getRevenuePrecision() {
        return 1;
    }

    @Override
    public final void reportStatus(int status) {
        // Network Bid does not report status
    }

    @Override
    public void setNotice(String configName) {
        // Network Bid does not have notice
    }

    /**
     * True for every subclass except BidSource and its subclasses.
     */
    public boolean isNotSourceBid() {
        return !(this instanceof BidSource);
    }

    /**
     * False while no adapter is loaded; otherwise bid_track above 0 turns on the analytics events
     * sent at request, load, win and loss.
     */
    public final boolean isBidTrackingEnabled() {
        MediationAdapter adapter = loader.adapter;
        return adapter != null && adapter.getConfig()
                .getInt(0, "bid_track") > 0;
    }

    /**
     * Every win, billing and loss beacon is built here, so each one carries the fixed SDK user
     * agent plus the device user agent and country code when they are known.
     */
    public RequestBuilder createBidRequest(String url) {
        RequestBuilder request = new RequestBuilder();
        request.url(url);
        request.header("User-Agent", "AdSDK/4.5 (+https://adsdk.example/mediation)");
        String value = Logger.device.userAgent;
        if (value != null) {
            request.addHeader("X-Device-User-Agent", value);
        }
        value = Logger.region.countryCode;
        if (value != null) {
            request.addHeader("X-Country-Code", value);
        }
        return request;
    }

    /**
     * Not a plain getter: once the expiry time has passed, it tells the listener and sends a loss
     * notice with reason 2. That notice clears the bid, so later calls fail on the null response
     * body. An expiry of 0 means no deadline.
     */
    @Override
    public final boolean isActive() {
        if (loader.responseBody == null || isDestroyed()) {
            return false;
        }
        if (expireTime == 0L || expireTime > System.currentTimeMillis()) {
            return true;
        }
        // The listener is told about expiry before the loss notice clears the bid. AssertionError is
        // rethrown so assertions still fail, while any other error from the listener is only logged
        // so the loss notice is still sent.
        try {
            MediationAdListener listener = getListener();
            if (listener != null) listener.onAdExpired(this);
        } catch (AssertionError e) {
            throw e;
        } catch (Throwable e) {
            Logger.log(Log.ERROR, this, "Expire " + Log.getStackTraceString(e));
        }
        notifyLoss(0.0, 2, 33);
        return false;
    }

    @Override
    public final boolean isExpired() {
        // Has no side effects, unlike isActive, and treats a zero expiry as expired while isActive
        // treats it as no deadline.
        return loader.responseBody == null || expireTime == 0L || expireTime < System.currentTimeMillis();
    }

    /**
     * Only errors with code 0 can become an empty signal. Network ids 15, 19, 24 and 25 default
     * empty_signals to 1 and all others to 0. When the config value is 1, the bid goes ahead with
     * an empty token instead of failing.
     */
    public final void onSignalFailed(MediationError error) {
        if (error.code == 0) {
            AdapterConfig config = unit.network.getSettings();
            boolean sourceAvailable;
            switch (config.networkId) {
                case 15:
                case 19:
                case 24:
                case 25:
                    sourceAvailable = true;
                    break;
                default:
                    sourceAvailable = false;
            }
            if (config.getInt(sourceAvailable ? 1 : 0, "empty_signals") == 1) {
                Logger.log(Log.VERBOSE, this, "Apply empty signal data");
                applySignals("");
                return;
            }
        }
        onAdFailedToLoad(loader, error);
    }

    /**
     * Registers this bid as the loader callback and stamps startTime before queuing the background
     * task.
     */
    public void applySignals(String token) {
        this.signalData = token;
        loader.setCallback(this);
        loader.startTime = System.currentTimeMillis();
        TaskDispatcher.runInBackground(new IndexedRunnable(this, 11));
    }

    /**
     * Maps an empty markup to null, so onBidResponse fails the bid with reason 7.
     */
    public String getBidMarkup(BidResponse bid) {
        String markup = bid.markup;
        return markup.length() == 0 ? null : markup;
    }

    /**
     * Lets subclasses take markup from the whole response JSON; by default only the parsed bid is
     * used.
     */
    public String resolveBidMarkup(BidResponse bid, String responseJson) {
        return getBidMarkup(bid);
    }

    @Override
    public final void requestBid(NativeAdLoader2 request, String roundId, double threshold) {
        // Expiry, price, winner code, error and response object from the previous round are reset
        // before any early return below.
        expireTime = 0L;
        bidPrice = 0.0;
        winnerCode = 33;
        error = null;
        bidResponse = null;
        status = 10;

        if (endpoint.length() == 0) {
            onAdFailedToLoad(this.loader, new MediationError(10, "Endpoint not set"));
            return;
        }

        // getBidFloor reads loader.bidPrice as the automated floor when no bid_floor is
        // configured.
        loader.bidPrice = threshold;
        auctionId = roundId;
        loader.copyFrom(request);

        if (isBidTrackingEnabled()) {
            AnalyticsEvent event = Analytics.createEvent(17, loader.casId);
            if (event != null) {
                event.attach(loader);
                event.run();
            }
        }

        // Cached signals are reused only when non-empty and cache_signals is 1; otherwise they are
        // dropped before a new collection.
        if (signalData.length() > 0
                && unit.network.getSettings().getInt(0, "cache_signals") == 1) {
            Logger.log(Log.VERBOSE, this, "Apply signal data from cache");
            applySignals(signalData);
            return;
        }
        signalData = "";

        loader.setBiddingCallback(this);
        loader.initializeAdapter();
    }

    /**
     * Sends every outcome to the loader. 204, an empty body or a reply without a bid become
     * errors; 4xx codes map to error code 10 and other non-200 codes to 0, so a 404 with body x
     * reports "Invalid Bid request 404 x" with code 10. Any exception, including the cast failing
     * on a non-object JSON body, goes to onBidFailure.
     */
    public void onBidResponse(HttpResponse response) {
        int code;
        try {
            String content = HttpUtils.readBody(response);
            code = response.code;
            if (code == 204) {
                loader.onError(MediationError.NO_FILL);
                return;
            }
            if (code != 200) {
                int errorCode = 400 <= code && code < 500 ? 10 : 0;
                loader.onError(new MediationError(errorCode,
                        "Invalid Bid request " + code + " " + content));
                return;
            }
            if (content == null || content.length() == 0) {
                Logger.log(Log.VERBOSE, this, "Bid Response with empty json body");
                loader.onError(MediationError.NO_FILL);
                return;
            }
            t1.logPayload(this, "Response", content);

            Object value = new JSONTokener(content).nextValue();
            JSONObject json = (JSONObject) value;
            BidResponse bid = t1.firstBid(auctionId, json);
            if (bid == null) {
                String errorMsg;
                // optInt gives 0 when nbr is missing, so a missing or unknown value reports "No
                // bid".
                switch (json.optInt("nbr")) {
                    case 1: errorMsg = "Technical Error"; break;
                    case 2: errorMsg = "Invalid Request"; break;
                    case 3: errorMsg = "Known Web Spider"; break;
                    case 4: errorMsg = "Suspected Non-Human Traffic"; break;
                    case 5: errorMsg = "Cloud, Data center, or Proxy IP"; break;
                    case 6: errorMsg = "Unsupported Device"; break;
                    case 7: errorMsg = "Blocked Publisher or Site"; break;
                    case 8: errorMsg = "Unmatched User"; break;
                    case 9: errorMsg = "Daily Reader Cap Met"; break;
                    case 10: errorMsg = "Daily Domain Cap Met"; break;
                    default: errorMsg = "No bid";
                }
                loader.onError(new MediationError(0, errorMsg));
                return;
            }
            // Stored before the checks below so that failBid's loss notice finds a response to
            // build the loss beacon from.
            bidResponse = bid;
            String currency = bid.currency;

            loader.bidPrice = bid.price;
            // Prices under 0.001 fail with reason 9 outside debug mode and are replaced by 1.0 in
            // debug mode.
            if (loader.bidPrice < 0.001) {
                if (!Logger.isDebugMode()) {
                    failBid(9);
                    return;
                }
                loader.bidPrice = 1.0;
            }
            loader.responseBody = resolveBidMarkup(bid, content);
            if (loader.responseBody == null || loader.responseBody.length() == 0) {
                failBid(7);
                return;
            }
            // An empty currency is accepted; any code other than USD fails the bid with reason 10.
            if (currency.length() > 0 && !currency.equals("USD")) {
                failBid(10);
                return;
            }
            // The bid stays valid for 300000 ms, five minutes from now.
            expireTime = System.currentTimeMillis() + 300000L;
            loader.onContentLoaded(this, null);
        } catch (Throwable e) {
            onBidFailure(e);
        }
    }

    /**
     * Connection, interruption and timeout failures map to NO_CONNECTION. SSL and no-route errors
     * map to the exception's class name and other IO errors to their text. Anything else, such as
     * a JSON or cast error, becomes an ExceptionError carrying the cause.
     */
    public final void onBidFailure(Throwable e) {
        // A stack trace is logged only for IO errors and only in verbose mode.
        if (Logger.isVerbose()) {
            if (e instanceof IOException) {
                Logger.log(Log.DEBUG, this, "(D) Network error " + Log.getStackTraceString(e));
            }
        }

        MediationError safeError = e instanceof UnknownHostException
                || e instanceof ConnectException
                || e instanceof InterruptedIOException
                || e instanceof TimeoutException
                ? MediationError.NO_CONNECTION
                : e instanceof SSLException || e instanceof NoRouteToHostException
                ? new MediationError(0, e.getClass().getSimpleName())
                : e instanceof IOException
                ? new MediationError(0, e.toString())
                : new ExceptionError("Fetch bid failed", e);

        loader.onError(safeError);
    }

    @Override
    public final void clearBid() {
        // Also clears the loader's markup and price, which keeps isActive false until the next
        // response.
        expireTime = 0L;
        auctionId = "";
        signalData = "";
        bidResponse = null;
        loader.responseBody = null;
        loader.bidPrice = 0.0;
        super.clearBid();
    }

    @Override
    public String getCreativeId() {
        // Reads crid from the raw bid JSON and turns any value type, e.g. a number, into a string.
        BidResponse bid = bidResponse;
        if (bid != null) {
            JSONObject json = bid.json;
            if (json != null) {
                Object value = json.opt("crid");
                if (value != null) return value.toString();
            }
        }
        return null;
    }

    @Override
    public void notifyLoss(double bestPrice, int reason, int winningMarketplace) {
        BidResponse bid = bidResponse;
        if (bid == null) return;

        if (isDestroyed()) {
            Logger.log(Log.DEBUG, this, "Operation Notice Loss not applied");
            return;
        }

        if (bidPrice < bestPrice) {
            bidPrice = bestPrice;
            winnerCode = winningMarketplace;
        }

        if (w.isLoggable(this, Log.DEBUG)) {
            Logger.log(Log.DEBUG, this, "Loss notice reason " + reason + ", won "
                    + t1.network(winnerCode).name
                    + ':' + "$" + t1.formatPrice(bidPrice));
        }

        String beacon = bid.resolveMacro("lurl", bidPrice, bidPrice, String.valueOf(reason));
        if (beacon != null) {
            new RequestRunnable(createBidRequest(beacon), this, 0).run();
        }

        if (isBidTrackingEnabled()) {
            AnalyticsEvent event = Analytics.createEvent(20, loader.casId);
            if (event != null) {
                event.attach(loader);
                TaskDispatcher.runInBackground(event);
            }
        }
        clearBid();
    }

    @Override
    public void notifyWin(NativeAdLoader2 winner, double clearingPrice, int marketplace) {
        // Keeps the higher of the held price and the clearing price. If the result is under
        // 0.0001, the charged price becomes 80% of this bid's own price, so 2.0 gives 1.6.
        if (bidPrice < clearingPrice) {
            bidPrice = clearingPrice;
            winnerCode = marketplace;
        }
        status = 10;
        if (bidPrice < 0.0001) {
            bidPrice = loader.bidPrice * 0.8;
        }

        if (w.isLoggable(this, Log.DEBUG)) {
            String myPriceString = "$" + t1.formatPrice(loader.bidPrice);
            String clearingString = "$" + t1.formatPrice(bidPrice);
            Logger.log(Log.DEBUG, this, "Won notice " + myPriceString
                    + ", clearing price " + clearingString
                    + " from " + t1.network(winnerCode).name);
        }

        // The notices go with the won ad only: the winner gets its own copy of the parameters.
        synchronized (winner.lock) {
            if (winner.parameters != null) winner.parameters = new HashMap<>(winner.parameters);
        }
        BidResponse bid = bidResponse;
        if (bid != null) {
            // The win beacon is sent at once with the bid's own price and the charged price. The
            // billing beacon is only stored on the winner under cas_bid_bill.
            String beacon = bid.resolveMacro("nurl", bid.price, bidPrice, "");
            if (beacon != null) {
                new RequestRunnable(createBidRequest(beacon), this, 0).run();
            }

            beacon = bid.resolveMacro("burl", bid.price, bidPrice, "");
            if (beacon != null) {
                Logger.log(Log.VERBOSE, this, "Create billing url: " + beacon);
                winner.putExtra(
                        new RequestRunnable(createBidRequest(beacon), this, 2000),
                        "cas_bid_bill"
                );
            }

            winner.putExtra(getCreativeId(), "cas_bid_crid");
            String responseBody = loader.responseBody;
            if (responseBody != null) {
                // Price macros in the winner's markup use this loader's bid price and the clearing
                // price passed in, not the raised bidPrice.
                winner.responseBody = bid.resolveMarkup(responseBody, loader.bidPrice, clearingPrice, "");
            }
        }

        winner.putExtra(auctionId, "cas_bid_auction_id");

        if (isBidTrackingEnabled()) {
            AnalyticsEvent event = Analytics.createEvent(19, loader.casId);
            if (event != null) {
                event.attach(loader);
                TaskDispatcher.runInBackground(event);
            }
        }

        winner.unitInfo = unit;
        AdapterConfig config = unit.network.getSettings();
        // load_timeout is in seconds with a default of 50, so the winner's timeout is 50000 ms by
        // default.
        int loadTimeout = config.getInt(50, "load_timeout") * 1000;

        // The timeout is armed before initializeAdapter starts the winner's load.
        winner.prepareTimeout();
        TaskDispatcher.schedule(loadTimeout, winner);
        winner.initializeAdapter();

        // The ad is handed over: the bidder bids again in a later round.
        status = 0;
        // Drops this bid's markup from its own loader after the winner has received its copy.
        clearBid();
    }

    @Override
    public final void onAdLoaded(NativeAdLoader2 request, MediationAd ad) {
        if (isBidTrackingEnabled()) {
            AnalyticsEvent event = Analytics.createEvent(18, loader.casId);
            if (event != null) {
                event.attach(loader);
                long latency = loader.getElapsedTime();
                JsonBuilder json = event.json;
                json.key("latency");
                json.value(latency);
                TaskDispatcher.runInBackground(event);
            }
        }
        super.onAdLoaded(request, ad);
        loadedAd = null;
    }
}
