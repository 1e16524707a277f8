package com.velvovik.adapters.applovin;

import com.applovin.mediation.MaxError;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.t1;
import com.velvovik.internal.content.nativead.NativeAdLoader2;
import com.velvovik.mediation.core.MediationAdapter;
import com.velvovik.mediation.core.MediationRequest;

import java.util.ArrayList;
import java.util.List;

import unnamed.MediationError;

/**
 * Helpers of the AppLovin MAX adapters.
 */
public final class AdapterUtils {
    private AdapterUtils() {
    }

    /**
     * The id of the network with the name (ignoring case), or -1 when this SDK knows no such
     * network.
     */
    public static int findNetworkId(String networkName) {
        for (int id = 0; id <= 33; id++) {
            if (t1.network(id).name.equalsIgnoreCase(networkName)) return id;
        }
        return -1;
    }

    /**
     * A MAX error as a MediationError, with the codes AppLovin uses: -1009 no connection, -1001
     * timeout, -22 not initialized, -7 invalid unit id (code 10), 204 no fill; other codes 0.
     */
    public static MediationError toMediationError(MaxError error) {
        switch (error.getCode()) {
            case -1009:
                return MediationError.NO_CONNECTION;
            case -1001:
                return MediationError.TIMEOUT;
            case -22:
                return MediationError.NOT_INITIALIZED;
            case -7:
                return new MediationError(10, error.getMessage());
            case 204:
                return MediationError.NO_FILL;
            default:
                return new MediationError(0, error.getMessage());
        }
    }

    /**
     * This SDK's error code as MAX's, the reverse of toMediationError: -1009 no connection, -1001
     * timeout, -22 not initialized, -7 invalid unit id, 204 no fill; other codes -1 (unspecified).
     */
    public static int toMaxErrorCode(int code) {
        switch (code) {
            case 9:
                return -1009;
            case 2:
                return -1001;
            case 6:
                return -22;
            case 10:
                return -7;
            case 3:
                return 204;
            default:
                return -1;
        }
    }

    /**
     * The request's price as the MAX bid floor (USD CPM text), or null when it has none.
     */
    public static String getBidFloorParameter(MediationRequest request) {
        double price = ((NativeAdLoader2) request).bidPrice;
        return price > 0 ? t1.formatPrice(price) : null;
    }

    /**
     * Names of the MAX extra parameters to set to "true": the "max_enabled" setting of the
     * request's network (comma separated), or null.
     */
    public static List<String> getEnabledParameters(MediationRequest request) {
        return getNames(request, "max_enabled");
    }

    /**
     * Names of the MAX extra parameters to set to "false": the "max_disabled" setting of the
     * request's network (comma separated), or null.
     */
    public static List<String> getDisabledParameters(MediationRequest request) {
        return getNames(request, "max_disabled");
    }

    private static List<String> getNames(MediationRequest request, String key) {
        MediationAdapter adapter = ((NativeAdLoader2) request).getAdapter();
        Object value = adapter != null ? adapter.getConfig().getParameter(key) : null;
        if (value == null) return null;
        ArrayList<String> names = new ArrayList<>();
        for (String name : value.toString().split(",")) {
            if (!name.trim().isEmpty()) names.add(name.trim());
        }
        return names;
    }
}
