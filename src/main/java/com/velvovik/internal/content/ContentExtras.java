package com.velvovik.internal.content;

import com.velvovik.internal.mediation.NetworkInfo;
import com.velvovik.internal.mediation.UnitInfo;
import com.velvovik.mediation.core.AdExtras;

import java.util.HashMap;

/**
 * Extras of a loaded ad: a copy of the request parameters, the unit label ("Lost" when another
 * network served the ad), the mediation name and the network that served it.
 */
public class ContentExtras extends ExtrasBundle implements AdExtras {
    public final String source;
    public final String mediation;
    public final NetworkInfo adapterInfo;
    /**
     * The unit whose request loaded the ad.
     */
    public UnitInfo unit;

    public ContentExtras(HashMap<String, Object> parameters, String source, String mediation,
                         NetworkInfo adapterInfo) {
        this.parameters = parameters;
        this.source = source;
        this.mediation = mediation;
        this.adapterInfo = adapterInfo;
    }
}
