// Stand-in for a Moloco SDK internal class: the config service, without a remote config.
package com.moloco.sdk.internal.services.config;

public class a {
    /**
     * No remote config is served here, so each config is its default.
     */
    public Object a(Class<?> type, Object defaultValue) {
        return defaultValue;
    }
}
