package com.velvovik.internal.mediation;

import android.util.Log;

import com.velvovik.internal.AdFormats;
import com.velvovik.internal.bidding.BidBase;
import com.velvovik.internal.bidding.BidBannerAd;
import com.velvovik.internal.bidding.BidWrapper;
import com.velvovik.internal.bidding.BiddingRound;
import com.velvovik.internal.bidding.SignalBid;
import com.velvovik.internal.bidding.source.PangleBidSource;
import com.velvovik.internal.bidding.source.PubMaticBidSource;
import com.velvovik.internal.content.AdapterConfig;
import com.velvovik.internal.content.nativead.NativeAdLoader2;
import com.velvovik.internal.content.screen.BestAdTask;
import com.velvovik.internal.main.MediationConfig;
import com.velvovik.internal.services.Logger;
import com.velvovik.mediation.LogTagProvider;
import com.velvovik.mediation.core.AdLoader;
import com.velvovik.mediation.core.MediationAd;
import com.velvovik.mediation.core.MediationAdapter;
import com.velvovik.mediation.core.MediationRequest;

import java.util.ArrayList;

import unnamed.MediationError;
import unnamed.StringUtils;

/**
 * One mediation load: the bidding rounds and the waterfall that run for a request. A round runs
 * only at the flow's current priority and reports its prices to the flow. The waterfall tries the
 * format's units one by one, in the order of the configuration, each through its network's
 * adapter with its own request; the first loaded ad goes back through the flow's request, and
 * when every unit has failed the request fails with no fill.
 */
public class MediationFlow implements LogTagProvider, AdLoader {
    public NativeAdLoader2 loadParams;
    public int priority;
    /**
     * Best price known so far; the next bids must beat it.
     */
    public double floorPrice;
    public BiddingRound bidding;
    public final Waterfall waterfall = new Waterfall();
    /**
     * Index of the next waterfall unit to try.
     */
    public int next;
    public boolean finished;
    /**
     * The agent that loads the content of the won bid, or null.
     */
    public MediationAgent bidAgent;

    /**
     * The units of the request's format whose price is above 0: the "Bid" units bid in the round
     * (see createBidder), the "Core" units are loaded by the ad instance itself, and the others
     * make the waterfall. Each waterfall unit gets a copy of the request with the unit's price as
     * bid price.
     */
    public MediationFlow(MediationConfig config, NativeAdLoader2 request) {
        loadParams = request;
        priority = request.priority;
        float[] prices = config.predefinedPrices[AdFormats.indexOf(request.adType)];
        ArrayList<BidBase> bidders = new ArrayList<>();
        ArrayList<MediationAgent> units = new ArrayList<>();
        for (int i = 0; i < prices.length; i++) {
            UnitInfo unit = config.units[i];
            if (prices[i] > 0.0F && StringUtils.startsWith(unit.source, "Bid", false)) {
                // One bidder per unit (a unit serves one format), so that the next round sees
                // the bid that this one leaves: reused, or sent its held-back loss notice.
                if (unit.bidder == null) unit.bidder = createBidder(unit, request);
                if (unit.bidder != null) bidders.add(unit.bidder);
            } else if (prices[i] > 0.0F && !StringUtils.startsWith(unit.source, "Core", false)) {
                NativeAdLoader2 loader = request.copy();
                loader.unitInfo = unit;
                loader.adapter = null;
                loader.unitId = "";
                loader.responseBody = null;
                loader.bidPrice = prices[i];
                units.add(new WaterfallAgent(unit, loader, this));
            }
        }
        waterfall.units = units.toArray(new MediationAgent[0]);
        bidding = new BiddingRound(bidders.toArray(new BidBase[0]), priority);
        bidding.owner = this;
    }

    /**
     * The bidder of a "Bid" unit, on its own copy of the request: PubMatic (28) and Pangle (19) bid
     * server to server (OpenRTB over HTTP, endpoint in the network's "endpoint" setting), so do
     * Google (0) and Liftoff (1), whose adapters collect the bid signals that are posted to the
     * endpoint; other networks bid in their SDK (BidWrapper). A network that is not integrated
     * has no bidder.
     */
    public static BidBase createBidder(UnitInfo unit, NativeAdLoader2 request) {
        AdapterConfig settings = unit.network.getAdapter(true).getConfig();
        if (settings == null) return null;
        NativeAdLoader2 loader;
        int network = unit.network.networkId;
        if (network != 28 && network != 19 && network != 0 && network != 1) {
            loader = new BidBannerAd(request.adType, request.casId);
            loader.copyFrom(request);
        } else {
            loader = request.copy();
        }
        loader.unitInfo = unit;
        loader.adapter = null;
        loader.unitId = "";
        loader.responseBody = null;
        loader.bidPrice = 0.0;
        switch (unit.network.networkId) {
            case 28:
                return new PubMaticBidSource(unit, loader, settings);
            case 19:
                return new PangleBidSource(unit, loader, settings);
            case 0:
            case 1:
                Object endpoint = settings.getParameter("endpoint");
                return new SignalBid(unit, loader, endpoint != null ? endpoint.toString() : "");
            default:
                return new BidWrapper(unit, loader);
        }
    }

    @Override
    public String getLogTag() {
        NativeAdLoader2 params = loadParams;
        return params != null ? params.getLogTag() : "Mediation";
    }

    /**
     * Starts the flow with its bidding round.
     */
    @Override
    public void load(MediationRequest request) {
        bidding.running = true;
        bidding.run();
    }

    /**
     * An agent of the group changed its state.
     */
    public void onAgentUpdate(MediationAgent agent, AgentGroup group) {
    }

    public void reportPrice(double price) {
        if (price > floorPrice) floorPrice = price;
    }

    /**
     * The current stage is done; the flow moves on to its next stage: the next waterfall unit
     * priced above the best bid of the round, else that bid wins, else no fill.
     */
    public void continueFlow() {
        MediationAgent unit = null;
        BidBase bid = null;
        synchronized (this) {
            if (finished) return;
            BidBase best = (BidBase) bidding.findBestBid();
            MediationAgent[] units = waterfall.units;
            while (unit == null && next < units.length) {
                MediationAgent candidate = units[next++];
                if (!candidate.isDisabled()
                        && (best == null || candidate.loader.bidPrice > best.loader.bidPrice)) unit = candidate;
            }
            if (unit == null) {
                if (best != null) bid = best;
                else finished = true;
            }
        }
        if (bid != null) {
            loadBid(bid);
            return;
        }
        if (unit == null) {
            Logger.log(Log.DEBUG, this, "No fill from " + waterfall.units.length + " units");
            loadParams.onError(MediationError.NO_FILL);
            return;
        }
        loadUnit(unit);
    }

    /**
     * The bid won: the other bids get their loss notices (resolveWinner sets the clearing price),
     * and the bid loads its content into a copy of the request, which reports to the flow like a
     * waterfall unit. The copy carries the bid's unit id and response (a client bid's payload,
     * e.g. a Mintegral bid token; a server-to-server bid puts its markup there on the win).
     */
    public void loadBid(BidBase bid) {
        bidding.resolveWinner(bid, null);
        NativeAdLoader2 target = loadParams.copy();
        target.adapter = null;
        target.unitId = bid.loader.unitId;
        target.responseBody = bid.loader.responseBody;
        target.bidPrice = bid.loader.bidPrice;
        target.startTime = System.currentTimeMillis();
        MediationAgent agent = new WaterfallAgent(bid.unit, target, this);
        agent.status = 10;
        bidAgent = agent;
        target.setCallback(agent);
        bid.notifyWin(target, bid.bidPrice, bid.winnerCode);
    }

    /**
     * Loads the unit through its network's adapter (which initializes once) under the network's
     * "load_timeout" (seconds, default 50). A network that is not integrated fails at once.
     */
    public void loadUnit(MediationAgent unit) {
        NativeAdLoader2 loader = unit.loader;
        unit.status = 10;
        loader.setCallback(unit);
        MediationAdapter adapter = loader.getAdapter();
        if (adapter == null) return;
        loader.scheduleLoadTimeout(adapter);
        loader.initializeAdapter();
    }

    /**
     * A waterfall unit loaded (its ad goes back through the request; a fullscreen ad only when no
     * bid holds a better one, see BestAdTask) or failed (the next unit loads).
     */
    public void onUnitResult(MediationAgent unit) {
        if (unit.status == 1) {
            synchronized (this) {
                if (finished) return;
                finished = true;
            }
            // A waterfall unit won over the bids.
            if (unit != bidAgent) bidding.notifyAllLoss(unit);
            Object best = new BestAdTask(this).call();
            loadParams.onContentLoaded(best != null ? (MediationAd) best : unit.loadedAd, null);
        } else {
            Logger.log(Log.DEBUG, unit, "Failed: " + unit.error);
            continueFlow();
        }
    }
}
