package com.velvovik.internal.mediation;

import com.velvovik.internal.AdFormats;
import com.velvovik.internal.bidding.BidBase;
import com.velvovik.internal.bidding.BiddingRound;
import com.velvovik.internal.content.nativead.NativeAdLoader2;
import com.velvovik.internal.content.screen.BestAdTask;
import com.velvovik.internal.main.MediationConfig;
import com.velvovik.internal.services.Logger;
import com.velvovik.mediation.LogTagProvider;
import com.velvovik.mediation.core.AdLoader;
import com.velvovik.mediation.core.MediationAd;
import com.velvovik.mediation.core.MediationAdapter;
import com.velvovik.mediation.core.MediationRequest;
import com.velvovik.sdk.base.TaskDispatcher;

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
     * The waterfall holds the units of the request's format whose price is above 0, except the
     * "Core" units, which the ad instance loads itself. Each unit gets a copy of the request with
     * the unit's price as bid price.
     */
    public MediationFlow(MediationConfig config, NativeAdLoader2 request) {
        loadParams = request;
        priority = request.priority;
        // The bidders come with the bidding units of the configuration (a later stage); the round
        // runs empty and continues the flow.
        bidding = new BiddingRound(new BidBase[0], priority);
        bidding.owner = this;
        float[] prices = config.predefinedPrices[AdFormats.indexOf(request.adType)];
        ArrayList<MediationAgent> units = new ArrayList<>();
        for (int i = 0; i < prices.length; i++) {
            UnitInfo unit = config.units[i];
            if (prices[i] > 0.0F && !StringUtils.startsWith(unit.source, "Core", false)) {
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
     * The current stage is done; the flow moves on to its next stage: the next waterfall unit, or
     * no fill when none is left.
     */
    public void continueFlow() {
        MediationAgent unit = null;
        synchronized (this) {
            if (finished) return;
            MediationAgent[] units = waterfall.units;
            while (unit == null && next < units.length) {
                MediationAgent candidate = units[next++];
                if (!candidate.isDisabled()) unit = candidate;
            }
            if (unit == null) finished = true;
        }
        if (unit == null) {
            Logger.log(3, this, "No fill from " + waterfall.units.length + " units");
            loadParams.onError(MediationError.NO_FILL);
            return;
        }
        loadUnit(unit);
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
        int timeout = adapter.getConfig$com_velvovik_sdk_android_release().getInt(50, "load_timeout") * 1000;
        loader.prepareTimeout();
        TaskDispatcher.schedule(timeout, loader);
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
            Object best = new BestAdTask(this).call();
            loadParams.onContentLoaded(best != null ? (MediationAd) best : unit.loadedAd, null);
        } else {
            Logger.log(3, unit, "Failed: " + unit.error);
            continueFlow();
        }
    }
}
