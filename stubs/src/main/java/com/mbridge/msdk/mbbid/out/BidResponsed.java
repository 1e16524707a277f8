// Stand-in for the Mintegral SDK (com.mbridge.msdk.mbbid.out.BidResponsed): only the members this project calls.
package com.mbridge.msdk.mbbid.out;

import android.content.Context;

public class BidResponsed {
    protected final String price;
    protected final String bidToken;
    /**
     * The last notice sent: "win", or "loss " and the loss code.
     */
    public String notice;

    public BidResponsed(String price, String bidToken) {
        this.price = price;
        this.bidToken = bidToken;
    }

    public String getPrice() {
        return price;
    }

    public String getBidToken() {
        return bidToken;
    }

    public void sendWinNotice(Context context) {
        notice = "win";
    }

    public void sendLossNotice(Context context, BidLossCode code) {
        notice = "loss " + code.code;
    }
}
