package com.velvovik.internal.content.screen;

import com.velvovik.internal.bidding.BidBase;
import com.velvovik.internal.mediation.MediationManager;
import com.velvovik.internal.mediation.MediationUnit;
import com.velvovik.mediation.core.AdContent;
import com.velvovik.mediation.core.FullscreenAd;
import com.velvovik.mediation.core.StubAdContent;

import java.util.concurrent.Callable;

/**
 * Picks the highest-CPM ready fullscreen ad among bidding units and the waterfall's top unit.
 * Returns null if there is none.
 */
public final class BestAdTask implements Callable {

    public final MediationManager mediation;

    public BestAdTask(MediationManager mediation) {
        this.mediation = mediation;
    }

    @Override
    public final Object call() {
        MediationManager mediation = this.mediation;
        MediationUnit best = null;
        for (BidBase bidResult : mediation.bidding.units) {
            if (!bidResult.isDisabled()) {
                AdContent content = bidResult.content;
                if (content != null && !(content instanceof StubAdContent) &&
                        (best == null || !(best.info.cpm > bidResult.info.cpm))) {
                    best = bidResult;
                }
            }
        }
        // The -10.0 sentinel lets a waterfall unit with CPM 0 win when no bid has content.
        double maxPrice = best != null ? best.info.cpm : -10.0;

        MediationUnit unit = mediation.waterfall.getTopUnit();
        // The waterfall unit replaces the bid only on a strictly higher CPM. A tie keeps the bid.
        if (unit != null && maxPrice < unit.info.cpm) best = unit;

        AdContent content = best != null ? best.getReadyContent() : null;
        // Ready content that is not a FullscreenAd yields null.
        if (content instanceof FullscreenAd) {
            return (FullscreenAd) content;
        }
        return null;
    }
}
