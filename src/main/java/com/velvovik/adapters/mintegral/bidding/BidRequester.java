package com.velvovik.adapters.mintegral.bidding;

import android.app.Application;

import com.velvovik.internal.AdFormats;
import com.velvovik.internal.content.nativead.NativeAdLoader2;
import com.velvovik.internal.services.Logger;
import com.velvovik.mediation.core.MediationAdBase;
import com.velvovik.mediation.core.AdLoadHandler;
import com.velvovik.mediation.core.BidRequest;
import com.velvovik.mediation.core.BiddingAd;
import com.mbridge.msdk.mbbid.common.BidResponsedEx;
import com.mbridge.msdk.mbbid.out.BidListennning;
import com.mbridge.msdk.mbbid.out.BidLossCode;
import com.mbridge.msdk.mbbid.out.BidManager;
import com.mbridge.msdk.mbbid.out.BidResponsed;
import com.mbridge.msdk.mbbid.out.CommonBidRequestParams;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.w;

import unnamed.MediationError;

/**
 * Runs one Mintegral bid for a unit. The parsed price becomes this content's cpm, win and loss
 * notices go back through the stored response, and a win starts the real load on the request
 * passed to notifyWin.
 */
public final class BidRequester extends MediationAdBase implements BiddingAd, AdLoadHandler,
        BidListennning {

    public final int adType;
    public final String unitId;
    public final Application application;
    public BidRequest request;
    public BidResponsed bidResponse;

    /**
     * bid() runs inside the constructor, so the unit, request and application are assigned first;
     * callbacks may arrive once it is called.
     */
    public BidRequester(BidRequest request,
                        CommonBidRequestParams requestParams,
                        String unitId) {
        this.unitId = unitId;
        this.adType = ((NativeAdLoader2) (this.request = request)).adType;
        this.application = Logger.INSTANCE.getApplication();
        BidManager bidManager = new BidManager(requestParams);
        bidManager.setBidListener(this);
        bidManager.bid();
    }

    @Override
    public final void onSuccessed(BidResponsed response) {
        // The request is cleared before reporting so each request gets at most one outcome. Later
        // success or failure callbacks are ignored.
        BidRequest request = this.request;
        if (request == null) {
            return;
        } else {
            this.request = null;
        }
        if (response == null) {
            request.onError(new MediationError(0, "Loaded null bid response"));
            return;
        }

        bidResponse = response;
        // A missing or unparsable price leaves cpm at 0.0. For example, "1.25" gives 1.25 and
        // "abc" gives 0.0.
        double price = 0.0;
        try {
            price = Double.parseDouble(response.getPrice());
        } catch (Throwable ignore) { }
        cpm = price;

        // Only the extended response type exposes a creative id. Otherwise creativeId is left as
        // it was.
        if (response instanceof BidResponsedEx) {
            creativeId = ((BidResponsedEx) response).getCid();
        }

        // the price is taken from the bid response
        revenuePrecision = 1;
        ((NativeAdLoader2) request).onContentLoaded(this, null);
    }

    @Override
    public final void notifyLoss(double price, int reason, int winnerNetworkId) {
        BidLossCode code;
        // Loss reason 2 is reported as won but not shown. Every other reason is reported as not
        // the highest price.
        if (reason == 2) {
            code = BidLossCode.bidWinButNotShow();
        } else {
            code = BidLossCode.bidPriceNotHighest();
        }
        BidResponsed bidResponsed = bidResponse;
        if (bidResponsed != null) {
            bidResponsed.sendLossNotice(application, code);
        }
        // The response is dropped after the loss, so a later loss or win sends no further notice.
        bidResponse = null;
    }

    @Override
    public final void notifyWin(NativeAdLoader2 target, double price, int winnerNetworkId) {
        BidResponsed bidResponsed = bidResponse;
        if (bidResponsed != null) {
            // The win notice is sent before loading starts. The placement name is the format name
            // followed by "_placement".
            bidResponsed.sendWinNotice(application);
        }
        target.putExtra(unitId, AdFormats.getName(adType) + "_placement");
        target.initializeAdapter();
    }

    @Override
    public final void onFailed(String message) {
        BidRequest request = this.request;
        if (request != null) {
            MediationError error = w.mintegralError(message);
            request.onError(error);
        }
        this.request = null;
    }

    @Override
    public final void destroy() {
        super.destroy();
        // After destroy no notices are sent, and getBidResponse returns null.
        this.bidResponse = null;
        this.request = null;
    }

    @Override
    public final String getBidResponse() {
        // Null until a bid succeeds, and again after a loss or destroy.
        BidResponsed bidResponsed = bidResponse;
        if (bidResponsed != null) {
            return bidResponsed.getBidToken();
        }
        return null;
    }
}
