// Stand-in for the Mintegral SDK (com.mbridge.msdk.foundation.entity.CampaignEx): only the members this project calls.
package com.mbridge.msdk.foundation.entity;

import com.mbridge.msdk.out.Campaign;

public class CampaignEx extends Campaign {
    private final String unitId;

    /**
     * A plain sample of the unit's ad: texts only, no video or images.
     */
    public CampaignEx(String unitId) {
        this.unitId = unitId;
        appName = "Sample app";
        appDesc = "Sample ad of " + unitId;
        adCall = "Install";
        rating = 4.5;
        numberRating = 100;
    }

    public String getVideoUrlEncode() {
        return null;
    }

    public String getVideoResolution() {
        return null;
    }

    public String getImageSize() {
        return null;
    }
}
