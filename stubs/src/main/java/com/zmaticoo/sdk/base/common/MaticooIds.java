// Stand-in for the Maticoo SDK (com.zmaticoo.sdk): only the members this project calls.
package com.zmaticoo.sdk.base.common;

/**
 * Identifies one ad: its unit id and the bid token it was loaded with (null without a bid).
 */
public final class MaticooIds {
    private final String unitId;
    private final String bidToken;

    public MaticooIds(boolean isBid, String unitId, String bidToken) {
        this.unitId = unitId;
        this.bidToken = bidToken;
    }

    public String getUnitId() {
        return unitId;
    }

    public String getBidToken() {
        return bidToken;
    }
}
