package com.velvovik.mediation.core;

import com.velvovik.mediation.LogTagProvider;
import com.velvovik.mediation.api.MediationAdListener;

/**
 * A loaded ad as the host code holds it.
 */
public interface MediationAd extends LogTagProvider {
    MediationAdListener getListener();

    void setListener(MediationAdListener listener);

    /**
     * USD CPM.
     */
    double getCpm();

    void setCpm(double cpm);

    /**
     * 1 precise or bid, 2 floor, 3 estimated, 0 invalid.
     */
    int getRevenuePrecision();

    void setRevenuePrecision(int precision);

    String getCreativeId();

    void setCreativeId(String creativeId);

    /**
     * Network unit id of the ad.
     */
    String getUnitId();

    void setUnitId(String unitId);

    /**
     * 33 when the network is unknown (or the SDK's own mediation).
     */
    int getNetworkId();

    void setNetworkId(int networkId);

    AdExtras getExtras();

    void setExtras(AdExtras extras);

    boolean isExpired();

    void destroy();

    default void reportStatus(int status) {
    }

    default void setNotice(String notice) {
    }
}
