// Stand-in for the Google Mobile Ads SDK: only the members this project calls.
package com.google.android.gms.ads;

import android.os.Bundle;

import com.google.android.gms.ads.mediation.Adapter;
import com.google.android.gms.ads.mediation.MediationExtrasReceiver;

import java.util.LinkedHashMap;

/**
 * Keeps only the network extras bundles, by adapter class in insertion order; createAdapter has no
 * public counterpart and routes a request to a custom adapter.
 */
public class AdRequest {
    public static final int ERROR_CODE_INTERNAL_ERROR = 0;
    public static final int ERROR_CODE_INVALID_REQUEST = 1;
    public static final int ERROR_CODE_NETWORK_ERROR = 2;
    public static final int ERROR_CODE_NO_FILL = 3;
    public static final int ERROR_CODE_APP_ID_MISSING = 8;
    public static final int ERROR_CODE_MEDIATION_NO_FILL = 9;
    public static final int ERROR_CODE_REQUEST_ID_MISMATCH = 10;
    public static final int ERROR_CODE_INVALID_AD_STRING = 11;

    private final LinkedHashMap<Class<?>, Bundle> networkExtras;

    private AdRequest(LinkedHashMap<Class<?>, Bundle> networkExtras) {
        this.networkExtras = networkExtras;
    }

    public Bundle getNetworkExtrasBundle(Class<? extends MediationExtrasReceiver> adapterClass) {
        return networkExtras.get(adapterClass);
    }

    /**
     * A new custom mediation adapter of the first extras bundle whose class is one (Google's
     * mediation then serves the request through it), or null.
     */
    public Adapter createAdapter() {
        for (Class<?> adapterClass : networkExtras.keySet()) {
            if (!Adapter.class.isAssignableFrom(adapterClass)) continue;
            try {
                return (Adapter) adapterClass.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create the adapter " + adapterClass.getName(), e);
            }
        }
        return null;
    }

    public static class Builder {
        private final LinkedHashMap<Class<?>, Bundle> networkExtras = new LinkedHashMap<>();

        /**
         * Like setRequestAgent, addKeyword, setContentUrl and setHttpTimeoutMillis, this drops its
         * argument, while the real builder keeps each for the request.
         */
        public Builder setAdString(String adString) {
            return this;
        }

        public Builder setRequestAgent(String requestAgent) {
            return this;
        }

        public Builder addKeyword(String keyword) {
            return this;
        }

        public Builder setContentUrl(String contentUrl) {
            return this;
        }

        public Builder addNetworkExtrasBundle(Class<? extends MediationExtrasReceiver> adapterClass, Bundle networkExtras) {
            this.networkExtras.put(adapterClass, networkExtras);
            return this;
        }

        public Builder setHttpTimeoutMillis(int millis) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest(networkExtras);
        }
    }
}
