// Stand-in for the InMobi SDK: only the members this project calls.
package com.inmobi.ads;

public class AdMetaInfo {
    private final String creativeID;
    private final double bid;

    public AdMetaInfo(String creativeID, double bid) {
        this.creativeID = creativeID;
        this.bid = bid;
    }

    public String getCreativeID() {
        return creativeID;
    }

    /**
     * Price of the ad in USD CPM, 0 when unknown.
     */
    public double getBid() {
        return bid;
    }
}
