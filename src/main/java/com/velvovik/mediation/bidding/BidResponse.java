package com.velvovik.mediation.bidding;

import org.json.JSONObject;

/**
 * One bid of an OpenRTB response, with its notice URLs and markup.
 */
public final class BidResponse {
    public final String auctionId;
    /**
     * The bid object.
     */
    public final JSONObject json;
    public final double price;
    /**
     * The ad markup ("adm"), "" when missing.
     */
    public final String markup;
    /**
     * The response currency, "" when missing.
     */
    public final String currency;

    public BidResponse(String auctionId, JSONObject json, String currency) {
        this.auctionId = auctionId;
        this.json = json;
        this.price = json.optDouble("price", 0.0);
        this.markup = json.optString("adm", "");
        this.currency = currency != null ? currency : "";
    }

    /**
     * The URL of the field ("nurl", "lurl", "burl") with its macros filled, or null when the bid
     * has none.
     */
    public String resolveMacro(String field, double price, double clearingPrice, String lossReason) {
        String url = json.optString(field, "");
        if (url.length() == 0) return null;
        return resolveMarkup(url, price, clearingPrice, lossReason);
    }

    /**
     * Fills the OpenRTB auction macros: the clearing price, the price to win, the loss reason and
     * the auction id.
     */
    public String resolveMarkup(String markup, double price, double clearingPrice, String lossReason) {
        return markup.replace("${AUCTION_PRICE}", String.valueOf(clearingPrice))
                .replace("${AUCTION_MIN_TO_WIN}", String.valueOf(price))
                .replace("${AUCTION_LOSS}", lossReason)
                .replace("${AUCTION_ID}", auctionId != null ? auctionId : "");
    }
}
