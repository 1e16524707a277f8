/*
 * Shared helpers for the Google ad callbacks. toAdError maps a Google LoadAdError to a
 * MediationError. buildAdRequest assembles the AdRequest from the request's parameters, consent
 * state and audience settings, and can register a BridgeRequest with the holder. applyRevenue and
 * postRevenue copy impression revenue onto the mediation ad and report the impression to its
 * listener. Bridge requests made here are stored in BridgeRegistry.requests under ids from
 * BridgeRegistry.requestCounter.
 */
package com.velvovik.adapters.google;

import android.os.Bundle;
import android.util.Log;

import com.velvovik.adapters.applovin.IndexedRunnable;
import com.velvovik.adapters.google.core.BridgeRegistry;
import com.velvovik.adapters.google.core.BridgeRequest;
import com.velvovik.adapters.google.core.BridgeRequestHolder;
import com.velvovik.adapters.google.core.CASBridge;
import com.velvovik.adapters.google.wrapper.MediationBridge;
import com.velvovik.internal.AdFormats;
import com.velvovik.internal.content.ContentRequest;
import com.velvovik.internal.content.banner.BannerContentRequest;
import com.velvovik.internal.content.nativead.NativeAdLoader2;
import com.velvovik.internal.services.Logger;
import com.velvovik.mediation.api.MediationAdListener;
import com.velvovik.mediation.core.BannerAdRequest;
import com.velvovik.mediation.core.MediationAd;
import com.velvovik.mediation.core.MediationAdBase;
import com.velvovik.mediation.core.MediationRequest;
import com.velvovik.sdk.base.TaskDispatcher;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.LoadAdError;

import java.lang.ref.WeakReference;
import java.util.HashSet;

import unnamed.BannerSize;
import unnamed.ConsentInfo;
import unnamed.MediationError;
import kotlin.jvm.internal.Intrinsics;
import unnamed.RequestSettings;
import unnamed.StringUtils;

public abstract class GoogleAdUtils {

    /**
     * Errors whose cause has the "com.velvovik" domain were raised inside this SDK's own
     * bridge, so their codes are read in this SDK's terms rather than Google's: 3 is no fill, 9 is
     * no connection, and any other code is passed through with its message.
     */
    public static final MediationError toAdError(LoadAdError error) {
        AdError cause = error.getCause();
        if (cause != null && Intrinsics.areEqual(cause.getDomain(), "com.velvovik")) {
            switch (cause.getCode()) {
                case 3:
                    return MediationError.NO_FILL;
                case 9:
                    return MediationError.NO_CONNECTION;
                default:
                    return new MediationError(
                            cause.getCode(),
                            cause.getMessage()
                    );
            }
        }

        // Google's own codes follow, and each resulting error keeps Google's message.
        switch (error.getCode()) {
            case AdRequest.ERROR_CODE_INVALID_REQUEST: {
                // For example, an invalid request whose message contains the missing "js"
                // parameter text gives MediationError(0, message), and any other invalid request
                // gives MediationError(10, message).
                boolean couldNotParse = StringUtils.contains(error.getMessage(), "Missing required \"js\" parameter.", false);
                return new MediationError(
                        couldNotParse ? 0 : 10,
                        error.getMessage()
                );
            }

            case AdRequest.ERROR_CODE_NETWORK_ERROR:
                return MediationError.NO_CONNECTION;

            case AdRequest.ERROR_CODE_NO_FILL:
            case AdRequest.ERROR_CODE_MEDIATION_NO_FILL:
                return MediationError.NO_FILL;

            case AdRequest.ERROR_CODE_APP_ID_MISSING:
            case AdRequest.ERROR_CODE_REQUEST_ID_MISMATCH:
            case AdRequest.ERROR_CODE_INVALID_AD_STRING:
                return new MediationError(10, error.getMessage());

            // Codes not listed above, such as Google's internal error code, become code 0.
            default:
                return new MediationError(0, error.getMessage());
        }
    }

    /**
     * The request must also be a NativeAdLoader2 and a ContentRequest; the casts
     * below throw otherwise. A null holder means the request never goes through the bridge.
     */
    public static final AdRequest buildAdRequest(
            MediationRequest request,
            BridgeRequestHolder requestHolder
    ) {
        AdRequest.Builder builder = new AdRequest.Builder();
        // Keys collected here are attached for AdMobAdapter only if at least one of them was
        // added.
        Bundle extras = new Bundle(6);
        String adMarkup = ((NativeAdLoader2) request).responseBody;

        // Query type, banner size extras and ad markup are used only when there is no holder or
        // markup was supplied. A holder without markup skips them.
        if (requestHolder == null || adMarkup != null) {
            Object queryType = ((ContentRequest) request).getParameter("query_info_type");
            String queryTypeName = queryType != null ? queryType.toString() : null;
            if (queryTypeName != null) extras.putString("query_info_type", queryTypeName);

            // Adaptive sizes win over inline ones, and a fixed size adds no width or height. A
            // request that passes this check must also be a BannerContentRequest, or the cast
            // throws.
            if (AdFormats.isBanner(((NativeAdLoader2) request).adType) && request instanceof BannerAdRequest) {
                BannerContentRequest banner = (BannerContentRequest) request;
                boolean adaptive = banner.size.isAdaptive();
                BannerSize size = banner.size;

                if (adaptive) {
                    extras.putInt("adaptive_banner_w", size.width);
                    extras.putInt("adaptive_banner_h", banner.size.height);
                } else if (size.isInline()) {
                    extras.putInt("inlined_adaptive_banner_w", banner.size.width);
                    extras.putInt("inlined_adaptive_banner_h", banner.size.height);
                }
            }

            // An empty markup string is not set as the ad string.
            if (adMarkup != null && !adMarkup.isEmpty()) builder.setAdString(adMarkup);
        }

        Object requestAgent = ((ContentRequest) request).getParameter("gad_request_agent");
        String requestAgentName = requestAgent != null ? requestAgent.toString() : null;
        if (requestAgentName != null) builder.setRequestAgent(requestAgentName);

        Object placementReqId = ((ContentRequest) request).getParameter("placement_req_id");
        String placementReqIdString = placementReqId != null ? placementReqId.toString() : null;
        if (placementReqIdString != null) extras.putString("placement_req_id", placementReqIdString);

        ConsentInfo consentInfo = Logger.consent;
        // npa is set to "1" only when consent is explicitly false. Null consent adds nothing.
        Boolean canCollectData = consentInfo.getUserConsent();
        if (Intrinsics.areEqual(canCollectData, false))
            extras.putString("npa", "1");

        // rdp is written as 1 or 0 whenever do-not-sell is known, and left out when it is null.
        Boolean doNotSell = consentInfo.getDoNotSell();
        if (doNotSell != null)
            extras.putInt("rdp", doNotSell ? 1 : 0);

        // Audience settings
        HashSet<String> keywords = RequestSettings.INSTANCE.keywords;
        if (keywords != null) {
            for (String keyword : keywords) builder.addKeyword(keyword);
        }
        String contentUrl = RequestSettings.INSTANCE.contentUrl;
        // The content URL must be 1 to 511 characters long. A 512-character URL is dropped.
        if (contentUrl != null && contentUrl.length() > 0 && contentUrl.length() < 512)
            builder.setContentUrl(contentUrl);

        // A request with no query type, banner size, placement id or privacy flag sends no AdMob
        // extras bundle.
        if (extras.size() > 0) builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);

        // A bridge request is made only when the unit name starts with "Core" and a holder exists.
        // For example, with the counter at 6 the new id is 7. That id is stored with the ad type
        // and banner size, passed to CASBridge as cas_core_code and given to the holder. Every
        // other request gets a 15000 ms HTTP timeout instead.
        if (StringUtils.startsWith(((ContentRequest) request).getUnitName(), "Core", false) && requestHolder != null) {
            BannerSize bannerSize = AdFormats.isBanner(((NativeAdLoader2) request).adType)
                    ? ((BannerContentRequest) request).size
                    : null;
            int requestId = BridgeRegistry.requestCounter.incrementAndGet();
            BridgeRequest bridgeRequest = new BridgeRequest(requestId, ((NativeAdLoader2) request).adType, bannerSize);
            BridgeRegistry.requests.put(requestId, bridgeRequest);
            Bundle bridgeExtras = new Bundle();
            bridgeExtras.putInt("cas_core_code", requestId);
            builder.addNetworkExtrasBundle(CASBridge.class, bridgeExtras);
            requestHolder.setBridgeRequest(bridgeRequest);
        } else {
            builder.setHttpTimeoutMillis(15000);
        }

        return builder.build();
    }

    /**
     * With a bridge, precision, CPM and creative id are copied from the bridge's core ad and value
     * is not read. Without a bridge, Google's value is used if present, and a null value only logs
     * a warning. Every branch ends by reporting the impression to the listener, if there is one.
     */
    public static final void applyRevenue(MediationAd ad, AdValue value, MediationBridge bridge) {
        int revenuePrecision;

        if (bridge != null) {
            MediationAd coreAd = bridge.coreAd;
            ad.setRevenuePrecision(coreAd.getRevenuePrecision());
            ad.setCpm(coreAd.getCpm());
            ad.setCreativeId(coreAd.getCreativeId());
        } else if (value != null) {
            // Estimated maps to 3 and precise to 1. Publisher-provided, unknown and any other type
            // map to 0, and 0 is rejected below.
            switch (value.getPrecisionType()) {
                case AdValue.PrecisionType.ESTIMATED:
                    revenuePrecision = 3;
                    break;
                case AdValue.PrecisionType.PRECISE:
                    revenuePrecision = 1;
                    break;
                case AdValue.PrecisionType.PUBLISHER_PROVIDED:
                    revenuePrecision = 0;
                    break;
                case AdValue.PrecisionType.UNKNOWN:
                    revenuePrecision = 0;
                    break;
                default:
                    revenuePrecision = 0;
                    break;
            }

            // A value is accepted only in USD with a nonzero precision. Any other currency, or a
            // zero precision, logs a warning and leaves the ad's revenue fields unchanged.
            if (Intrinsics.areEqual(value.getCurrencyCode(), "USD") && revenuePrecision != 0) {
                ad.setRevenuePrecision(revenuePrecision);
                // CPM is micros divided by 1000. For example, 2500 micros gives a CPM of 2.5.
                ad.setCpm(value.getValueMicros() / 1000.0);
                if (Logger.isDebugMode()) {
                    MediationAdListener listener = ad.getListener();
                    if (listener != null)
                        Logger.log(Log.VERBOSE, listener, "(D) Refresh revenue " + value.getValueMicros());
                }
            } else {
                MediationAdListener listener = ad.getListener();
                if (listener != null)
                    Logger.log(Log.WARN, listener, "Invalid Ad value " + value.getCurrencyCode()
                            + " precision code " + revenuePrecision);
            }
        } else {
            MediationAdListener listener = ad.getListener();
            if (listener != null)
                Logger.log(Log.WARN, listener, "Invalid internal logic: Ad value cannot be null");
        }

        MediationAdListener listener = ad.getListener();
        if (listener != null) {
            listener.onAdImpression(ad);
        }
    }

    /**
     * With a bridge, revenue comes from the bridge's core ad through applyRevenue, which also
     * reports the impression. Without one, only an ad in state 1 reports the impression at once.
     * If the ad has a listener, a task holding only a weak reference to the ad is then scheduled
     * after BridgeRegistry.revenueDelay, so the pending task does not keep the ad reachable.
     */
    public static final void postRevenue(MediationAdBase ad, MediationBridge bridge) {
        if (bridge != null) {
            applyRevenue(ad, null, bridge);
            return;
        }

        if (ad.state == 1) {
            MediationAdListener listener = ad.getListener();
            if (listener != null) {
                listener.onAdImpression(ad);
            }
        }
        if (ad.getListener() == null) {
            return;
        }
        WeakReference<MediationAdBase> ref = new WeakReference<>(ad);
        TaskDispatcher.schedule(BridgeRegistry.revenueDelay, new IndexedRunnable(ref, 4));
    }
}
