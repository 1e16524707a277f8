/*
 * Picks the ready fullscreen content with the best price from a mediation flow. It compares the
 * bidders' loaded ads with the waterfall's top unit, and call returns that content, or null when
 * nothing qualifies.
 */
package com.velvovik.internal.content.screen;

import com.velvovik.internal.bidding.BidBase;
import com.velvovik.internal.mediation.MediationFlow;
import com.velvovik.internal.mediation.MediationAgent;
import com.velvovik.mediation.core.MediationAd;
import com.velvovik.mediation.core.FullscreenAdContent;
import com.velvovik.mediation.core.StubAdContent;

import java.util.concurrent.Callable;

public final class BestAdTask implements Callable {

    public final MediationFlow mediation;

    public BestAdTask(MediationFlow mediation) {
        this.mediation = mediation;
    }

    @Override
    public final Object call() {
        MediationAgent best = null;
        for (BidBase bidder : mediation.bidding.bidders) {
            if (!bidder.isDisabled()) {
                MediationAd content = bidder.loadedAd;
                // Ties go to the later bidder. The test rejects a bidder only when the held best
                // has a strictly higher cpm, so with two bidders at 2.0 the second replaces the
                // first. Stub contents never count.
                if (content != null && !(content instanceof StubAdContent) &&
                        (best == null || !(best.info.cpm > bidder.info.cpm))) {
                    best = bidder;
                }
            }
        }
        // With no bidder content, the floor of -10.0 lets any waterfall unit with a higher cpm
        // win.
        double maxPrice = best != null ? best.info.cpm : -10.0;

        MediationAgent unit = mediation.waterfall.getTopUnit();
        // The waterfall unit wins only with a strictly higher cpm, so a bidder at 3.0 beats a unit
        // at 3.0.
        if (unit != null && maxPrice < unit.info.cpm) best = unit;

        MediationAd content = best != null ? best.getReadyContent() : null;
        // Ready content that is not a FullscreenAdContent yields null.
        if (content instanceof FullscreenAdContent) {
            return content;
        }
        return null;
    }
}
