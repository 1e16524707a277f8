package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose;

import android.content.Context;
import android.util.Log;

import com.velvovik.internal.AdFormats;
import com.velvovik.internal.content.nativead.NativeAdLoader2;
import com.velvovik.internal.mediation.NetworkInfo;
import com.velvovik.internal.services.Logger;
import com.velvovik.mediation.bidding.BidResponse;
import com.velvovik.mediation.core.MediationRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Locale;

import sg.bigo.ads.api.AdError;
import unnamed.MediationError;

/**
 * Helpers of this SDK's core and adapters (not part of the Moloco SDK).
 */
public final class t1 {
    /**
     * The network registry: one NetworkInfo per network id, created on first use. A network's
     * adapter is set on its NetworkInfo when the adapter is integrated.
     */
    private static final HashMap<Integer, NetworkInfo> networks = new HashMap<>();

    static {
        // A CAS ID with '/' is a Google ad unit id: Google serves it directly (DirectAd).
        NetworkInfo.direct = network(0);
    }

    private t1() {
    }

    /**
     * The application context (the argument is not used).
     */
    public static Context g(Object unused) {
        return Logger.contextService.getApplicationContext();
    }

    /**
     * The network with the id (never null). Its adapter is found by class name,
     * com.velvovik.adapters.&lt;folder&gt;.&lt;Name&gt;Adapter, when first asked for.
     */
    public static NetworkInfo network(int networkId) {
        synchronized (networks) {
            NetworkInfo network = networks.get(networkId);
            if (network == null) {
                network = new NetworkInfo(networkId, networkName(networkId));
                String adapter = adapterName(networkId);
                if (adapter != null) network.adapterClass = "com.velvovik.adapters." + adapter + "Adapter";
                networks.put(networkId, network);
            }
            return network;
        }
    }

    private static String networkName(int networkId) {
        switch (networkId) {
            case 0:
                return "Google";
            case 1:
                return "Liftoff";
            case 3:
                return "UnityAds";
            case 4:
                return "AudienceNetwork";
            case 5:
                return "AppLovin";
            case 8:
                return "Moloco";
            case 12:
                return "Mintegral";
            case 14:
                return "ironSource";
            case 17:
                return "Bigo";
            case 18:
                return "YsoNetwork";
            case 19:
                return "Pangle";
            case 21:
                return "Maticoo";
            case 23:
                return "InMobi";
            case 28:
                return "PubMatic";
            case 33:
                return "Core";
            default:
                return "Network" + networkId;
        }
    }

    /**
     * Folder and name of the network's adapter class, or null when the SDK has none.
     */
    public static String adapterName(int networkId) {
        switch (networkId) {
            case 0:
                return "google.Google";
            case 1:
                return "vungle.Vungle";
            case 3:
                return "unity.Unity";
            case 4:
                return "facebook.Facebook";
            case 5:
                return "applovin.AppLovin";
            case 8:
                return "moloco.Moloco";
            case 12:
                return "mintegral.Mintegral";
            case 14:
                return "ironsource.IronSource";
            case 17:
                return "bigo.Bigo";
            case 18:
                return "ysonetwork.YsoNetwork";
            case 19:
                return "pangle.Pangle";
            case 21:
                return "maticoo.Maticoo";
            case 23:
                return "inmobi.InMobi";
            case 28:
                return "pubmatic.PubMatic";
            default:
                return null;
        }
    }

    /**
     * A Bigo Ads error as a MediationError: not initialized 6, an invalid request (empty slot id)
     * 10; other errors 0, with Bigo's message.
     */
    public static MediationError bigoError(AdError error) {
        int code;
        switch (error.getCode()) {
            case AdError.ERROR_CODE_UNINITIALIZED:
                code = 6;
                break;
            case AdError.ERROR_CODE_INVALID_REQUEST:
                code = 10;
                break;
            default:
                code = 0;
        }
        return new MediationError(code, error.getMessage());
    }

    /**
     * The extra data that a Bigo Ads load carries: a JSON object with the ad format's name.
     */
    public static String bigoLoadExtras(MediationRequest request) throws JSONException {
        NativeAdLoader2 loader = (NativeAdLoader2) request;
        return new JSONObject().put("format", AdFormats.getName(loader.adType)).put("bidfloor", loader.bidPrice).toString();
    }

    /**
     * A price in USD as text, e.g. 1.5 gives "1.500".
     */
    public static String formatPrice(double price) {
        return String.format(Locale.US, "%.3f", price);
    }

    /**
     * The suffix of the preference keys kept per CAS ID.
     */
    public static String preferenceSuffix(String casId) {
        return "_" + casId;
    }

    /**
     * Debug dump of a payload (e.g. a bid response), verbose and in debug mode only.
     */
    public static void logPayload(Object tag, String label, String content) {
        if (w.isLoggable(tag, Log.VERBOSE)) {
            Logger.log(Log.VERBOSE, tag, "(D) " + label + ": " + content);
        }
    }

    /**
     * The first bid of an OpenRTB response, or null when the response has no bid.
     */
    public static BidResponse firstBid(String auctionId, JSONObject response) {
        JSONArray seats = response.optJSONArray("seatbid");
        if (seats == null) return null;
        for (int i = 0; i < seats.length(); i++) {
            JSONObject seat = seats.optJSONObject(i);
            JSONArray bids = seat != null ? seat.optJSONArray("bid") : null;
            JSONObject bid = bids != null ? bids.optJSONObject(0) : null;
            if (bid != null) {
                return new BidResponse(auctionId, bid, response.optString("cur", ""));
            }
        }
        return null;
    }
}
