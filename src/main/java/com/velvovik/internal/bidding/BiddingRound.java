/*
 * Runs one priority level of bidders for a mediation flow. run checks the flow's parameters and
 * priority. It then reuses cached active bids that fit the request and asks the rest to bid at the
 * flow's floor, all under one round id. Each completed bid updates the flow, and end lets exactly
 * one caller continue the flow once run is done and no bidder is still requesting. Winner
 * resolution sets the winner's clearing price and sends loss notices to the others. The
 * constructor links each bidder's session to the round through a weak reference.
 */
package com.velvovik.internal.bidding;

import android.util.Log;

import com.velvovik.internal.content.banner.BannerContentRequest;
import com.velvovik.internal.content.nativead.NativeAdLoader2;
import com.velvovik.internal.mediation.AgentGroup;
import com.velvovik.internal.mediation.MediationAgent;
import com.velvovik.internal.mediation.MediationFlow;
import com.velvovik.internal.services.Logger;
import com.velvovik.mediation.core.BannerAdRequest;
import com.velvovik.mediation.core.MediationAd;
import com.velvovik.sdk.base.TaskDispatcher;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.t1;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.w;

import java.lang.ref.WeakReference;

import kotlin.jvm.internal.Intrinsics;
import unnamed.RequestIds;
import unnamed.SwitchRunnable;

public final class BiddingRound implements AgentGroup, Runnable {
    public final BidBase[] bidders;
    /**
     * While true, isFinished reports the round unfinished. run clears it after dispatching.
     */
    public boolean running;
    /**
     * Set by the caller that ends the round, so the flow continues once.
     */
    public boolean ended;
    public MediationFlow owner;
    /**
     * run proceeds only when this equals the flow's current priority.
     */
    public int priority;

    @Override
    public final MediationAgent getBidder(int index) {
        return bidders[index];
    }

    @Override
    public final void notifyAllLoss(MediationAgent winner) {
        // Every bidder in the array, the winner too if it is listed, gets reason 103 with the
        // winner's own bid as the clearing price.
        double clearingPrice = winner.loader.bidPrice;
        int winnerNetwork = winner.getNetworkId();
        for (BidBase peer : bidders) {
            peer.notifyLoss(clearingPrice, 103, winnerNetwork);
        }
    }

    @Override
    public final void resolveWinner(MediationAgent performer, MediationAgent peer) {
        BidBase performerBid = (BidBase) performer;
        double peerPrice = peer != null ? peer.loader.bidPrice : 0.0d;
        // The clearing price becomes the highest of the peer's bid and every other active bidder's
        // bid. Example: a peer at 1.0 and rivals at 1.5 and 0.8 give 1.5 and that rival's network.
        // Each such rival also gets a loss notice with reason 102 at the performer's price.
        int winner = peer != null && peer.loadedAd != null ? peer.loadedAd.getNetworkId() : 33;
        for (BidBase rival : bidders) {
            if (rival != performer && rival.isActive()) {
                double rivalPrice = rival.loader.bidPrice;
                if (peerPrice < rivalPrice) {
                    winner = rival.getNetworkId();
                    peerPrice = rivalPrice;
                }
                rival.notifyLoss(performerBid.loader.bidPrice, 102, performerBid.getNetworkId());
            }
        }
        performerBid.winnerCode = winner;
        performerBid.bidPrice = peerPrice;
    }

    public final MediationAgent findBestBid() {
        BidBase best = null;
        for (BidBase bid : bidders) {
            // Ties go to the later bidder, because only a strictly higher best keeps its place.
            // Example: two bids of 2.0 pick the second. Returns null when no bidder is active.
            if (bid.isActive() && (best == null || !(best.loader.bidPrice > bid.loader.bidPrice))) {
                best = bid;
            }
        }
        return best;
    }

    public final boolean isFinished() {
        if (running) {
            return false;
        }
        for (BidBase bidder : bidders) {
            // Status 10 is set by requestBid and marks a bid still in progress.
            if (bidder.status == 10) {
                return false;
            }
        }
        return true;
    }

    /**
     * True for the one caller that ends the finished round, however many bidders finish together.
     */
    public final synchronized boolean end() {
        // Synchronized so that bidders finishing on different threads cannot both see ended as
        // false.
        if (ended || !isFinished()) {
            return false;
        }
        ended = true;
        return true;
    }

    @Override
    public final String getLogTag() {
        MediationFlow flow = owner;
        return (flow != null ? flow.getLogTag() : "Unlinked").concat(" > Bidding");
    }

    @Override
    public final int getBidderCount() {
        return bidders.length;
    }

    @Override
    public final void onBidComplete(MediationAgent performer, boolean available) {
        MediationFlow flow = owner;
        if (flow != null) {
            flow.onAgentUpdate(performer, this);
            flow.reportPrice(performer.loader.bidPrice);
            // Only the caller that ends the round posts the task that continues the flow.
            if (end()) {
                TaskDispatcher.post(new SwitchRunnable(14, flow, performer));
            }
        }
    }

    @Override
    public final void run() {
        MediationFlow flow = owner;
        if (flow != null) {
            NativeAdLoader2 reqParams = flow.loadParams;
            if (reqParams == null) {
                Logger.log(Log.DEBUG, this, "Skip with no load params");
                running = false;
                flow.continueFlow();
                return;
            }
            if (bidders.length == 0) {
                Logger.log(Log.VERBOSE, this, "Skip empty request");
                running = false;
                flow.continueFlow();
                return;
            }
            if (priority != flow.priority) {
                Logger.log(Log.VERBOSE, this, "Skip low priority request");
                running = false;
                flow.continueFlow();
                return;
            }
            // Requests with unit id "Core" ignore postponement. A postponed flow returns here
            // without clearing running or continuing the flow.
            if (!Intrinsics.areEqual(reqParams.unitId, "Core") && Logger.isFlowPostponed(this)) {
                Logger.log(Log.VERBOSE, this, "Flow was postponed");
                return;
            }
            // For a banner whose sizeType is 3, only bidders with adType 7 take part.
            boolean thinSize = (reqParams instanceof BannerAdRequest) && ((BannerContentRequest) reqParams).sizeType == 3;
            String roundId = RequestIds.create();
            for (BidBase bid : bidders) {
                boolean disabled = bid.isDisabled();
                NativeAdLoader2 bidParams = bid.loader;
                if (!disabled) {
                    if (thinSize && bidParams.adType != 7) {
                        Logger.log(Log.DEBUG, bid, "Skip as not intended for Thin banner size");
                    } else {
                        // An active bid that fits the request counts as already complete. One that
                        // does not fit is cleared and requested again.
                        if (bid.isActive()) {
                            if (reqParams.isCompatibleWith(bidParams)) {
                                MediationAd cached = bid.loadedAd;
                                if (cached != null && w.isLoggable(bid, Log.DEBUG)) {
                                    Logger.log(Log.DEBUG, bid, cached.getLogTag() + ": " + ("Cached Bid $" + t1.formatPrice(bidParams.bidPrice)));
                                }
                                flow.onAgentUpdate(bid, this);
                                flow.reportPrice(bidParams.bidPrice);
                                continue;
                            }
                            Logger.log(Log.DEBUG, bid, "The ad will be destroyed due to a change in the requested ad size.");
                            bid.clearBid();
                        }
                        bid.requestBid(reqParams, roundId, flow.floorPrice);
                        flow.onAgentUpdate(bid, this);
                    }
                }
            }
            running = false;
            // If every bidder was cached or skipped, the flow continues here. Otherwise the last
            // onBidComplete continues it.
            if (end()) {
                flow.continueFlow();
            }
        }
    }

    public BiddingRound(BidBase[] bidders, int priority) {
        // Throws NullPointerException on a null array.
        bidders.getClass();
        this.bidders = bidders;
        this.priority = priority;
        int length = bidders.length;
        for (int i = 0; i < length; i++) {
            // A weak reference, so a bidder's session does not keep the round alive.
            bidders[i].session.groupRef = new WeakReference<>(this);
        }
    }
}
