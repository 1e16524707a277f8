// Stand-in for the Mintegral SDK (com.mbridge.msdk.mbbid.out.BidLossCode): only the members this project calls.
package com.mbridge.msdk.mbbid.out;

public class BidLossCode {
    final int code;

    private BidLossCode(int code) {
        this.code = code;
    }

    public static BidLossCode bidPriceNotHighest() {
        return new BidLossCode(102);
    }

    public static BidLossCode bidWinButNotShow() {
        return new BidLossCode(2);
    }
}
