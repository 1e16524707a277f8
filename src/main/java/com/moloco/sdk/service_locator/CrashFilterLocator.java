/*
 * Holds crash filters built by CoreServiceFactory id 9, which is not ServiceFactory id 9.
 */
package com.moloco.sdk.service_locator;

import unnamed.LazyHolder;

public abstract class CrashFilterLocator {
    public static final LazyHolder crashFilters = new LazyHolder(new CoreServiceFactory(9));
}
