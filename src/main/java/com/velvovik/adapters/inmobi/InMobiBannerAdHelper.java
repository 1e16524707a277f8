package com.velvovik.adapters.inmobi;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.velvovik.internal.content.nativead.NativeAdLoader2;
import com.velvovik.mediation.core.BannerAdRequest;
import com.velvovik.mediation.core.BidRequest;
import com.velvovik.mediation.core.MediationAd;
import com.velvovik.mediation.core.MediationAdBase;
import com.velvovik.mediation.core.MediationRequest;

import java.util.HashMap;
import java.util.Map;

import unnamed.MediationError;

/**
 * Helpers of the InMobi banner and native loads: the extras of a load, the error of a failed load
 * and the meta info of a loaded ad.
 */
public final class InMobiBannerAdHelper {
    private InMobiBannerAdHelper() {
    }

    /**
     * Extras of a load from bid bytes: the same as a plain load's.
     */
    public static Map<String, String> getBidExtras(MediationRequest request) {
        return getExtras(request);
    }

    /**
     * Extras of a preload or plain load: the app's placement when set, and the request's floor.
     */
    public static Map<String, String> getExtras(MediationRequest request) {
        HashMap<String, String> extras = new HashMap<>();
        String placement = ((NativeAdLoader2) request).getPlacement();
        if (placement != null) extras.put("placement", placement);
        extras.put("bidfloor", String.valueOf(((NativeAdLoader2) request).bidPrice));
        return extras;
    }

    /**
     * Not initialized gives code 6, an invalid request 10 (configuration), anything else 0.
     */
    public static MediationError toError(InMobiAdRequestStatus status) {
        int code;
        switch (status.getStatusCode()) {
            case SDK_NOT_INITIALIZED:
                code = 6;
                break;
            case REQUEST_INVALID:
                code = 10;
                break;
            default:
                code = 0;
        }
        return new MediationError(code, status.getMessage());
    }

    /**
     * Copies the creative id and, when InMobi tells it, the price of the ad: precise for a load
     * from a bid response, estimated otherwise.
     */
    public static void applyMetaInfo(AdMetaInfo info, MediationAd ad, MediationRequest request) {
        ad.setCreativeId(info.getCreativeID());
        double bid = info.getBid();
        if (bid > 0.0) {
            ad.setCpm(bid);
            ad.setRevenuePrecision(((NativeAdLoader2) request).responseBody != null ? 1 : 3);
        }
    }

    /**
     * A fetched preload is the bid of a bid request: it goes to the request as the ad, and the
     * banner is loaded only when the bid wins (notifyWin). Returns false, keeping the caller's
     * state for the load callback that follows, when the fetch belongs to a plain load.
     */
    public static boolean handleFetchSuccess(AdMetaInfo info, MediationAdBase bidAd, BannerAdRequest request) {
        if (request == null || bidAd == null || !(request instanceof BidRequest)) return false;
        applyMetaInfo(info, bidAd, request);
        ((NativeAdLoader2) request).onContentLoaded(bidAd, null);
        return true;
    }
}
