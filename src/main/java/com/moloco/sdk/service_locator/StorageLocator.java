/*
 * Holds seven device and storage services built by ServiceFactory ids 18 to 24, each of which
 * constructs its service from the Context given by t1.g(null).
 */
package com.moloco.sdk.service_locator;

import com.moloco.sdk.internal.services.q;
import com.moloco.sdk.internal.services.s;

import unnamed.LazyHolder;

public abstract class StorageLocator {
    /**
     * Also read by ServiceFactory id 17, which returns the c field of this service's a() result
     * for the crash network sender.
     */
    public static final LazyHolder storageService = new LazyHolder(new ServiceFactory(18));
    public static final LazyHolder deviceStateService = new LazyHolder(new ServiceFactory(19));
    public static final LazyHolder sessionService = new LazyHolder(new ServiceFactory(20));
    public static final LazyHolder deviceInfoService = new LazyHolder(new ServiceFactory(21));
    public static final LazyHolder connectivityService = new LazyHolder(new ServiceFactory(22));
    public static final LazyHolder permissionService = new LazyHolder(new ServiceFactory(23));
    public static final LazyHolder preferenceService = new LazyHolder(new ServiceFactory(24));

    public static q getDeviceStateService() {
        return (q) deviceStateService.getValue();
    }

    public static s getStorageService() {
        return (s) storageService.getValue();
    }
}
