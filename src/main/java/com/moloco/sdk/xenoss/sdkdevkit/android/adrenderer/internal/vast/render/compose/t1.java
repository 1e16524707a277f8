package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose;

import com.velvovik.internal.mediation.NetworkInfo;
import com.velvovik.internal.services.Logger;
import com.velvovik.mediation.bidding.BidResponse;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Locale;

/**
 * Project helpers kept under this name (not part of the Moloco SDK).
 */
public final class t1 {
    /**
     * The network registry: one NetworkInfo per network id, created on first use. A network's
     * adapter is set on its NetworkInfo when the adapter is integrated.
     */
    private static final HashMap<Integer, NetworkInfo> networks = new HashMap<>();

    private t1() {
    }

    /**
     * The network with the id (never null).
     */
    public static NetworkInfo B(int networkId) {
        synchronized (networks) {
            NetworkInfo network = networks.get(networkId);
            if (network == null) {
                network = new NetworkInfo(networkId, networkName(networkId));
                networks.put(networkId, network);
            }
            return network;
        }
    }

    private static String networkName(int networkId) {
        switch (networkId) {
            case 1:
                return "Liftoff";
            case 5:
                return "AppLovin";
            case 14:
                return "ironSource";
            case 28:
                return "PubMatic";
            case 33:
                return "Core";
            default:
                return "Network" + networkId;
        }
    }

    /**
     * A price in USD as text, e.g. 1.5 gives "1.500".
     */
    public static String F(double price) {
        return String.format(Locale.US, "%.3f", price);
    }

    /**
     * The suffix of the preference keys kept per CAS ID.
     */
    public static String H(String casId) {
        return "_" + casId;
    }

    /**
     * Debug dump of a payload (e.g. a bid response), verbose and in debug mode only.
     */
    public static void P(Object tag, String label, String content) {
        if (w.y(tag, 2)) {
            Logger.log(2, tag, "(D) " + label + ": " + content);
        }
    }

    /**
     * The first bid of an OpenRTB response, or null when the response has no bid.
     */
    public static BidResponse D(String auctionId, JSONObject response) {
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
