package com.moloco.sdk.service_locator;

import unnamed.LazyHolder;

/**
 * Holds the config service (ServiceFactory id 6), which ids 4, 10, 16 and 28 read.
 */
public abstract class ConfigServiceLocator {
    public static final LazyHolder configService = new LazyHolder(new ServiceFactory(6));

    public static com.moloco.sdk.internal.services.config.a getConfigService() {
        return (com.moloco.sdk.internal.services.config.a) configService.getValue();
    }
}
