// Stand-in for a Moloco SDK internal class: empty members of the signatures this project calls.
package com.moloco.sdk.service_locator;

public abstract class ConfigServiceLocator {
    public static com.moloco.sdk.internal.services.config.a getConfigService() {
        return null;
    }
}
