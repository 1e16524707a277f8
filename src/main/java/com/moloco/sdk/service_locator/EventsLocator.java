/*
 * Holds the events source, user tracker and events queue from CoreServiceFactory ids 10 to 12, and
 * assembles the events tracker from services spread across the other locators.
 */
package com.moloco.sdk.service_locator;

import com.moloco.sdk.internal.services.q;
import com.moloco.sdk.internal.services.s;

import unnamed.LazyHolder;

public abstract class EventsLocator {
    public static final LazyHolder eventsSource = new LazyHolder(new CoreServiceFactory(10));

    public static final LazyHolder userTracker = new LazyHolder(new CoreServiceFactory(11));
    public static final LazyHolder eventsQueue = new LazyHolder(new CoreServiceFactory(12));

    /**
     * Gathers eight dependencies from the storage, persistence, events and config locators and
     * passes them to the events.c constructor in this order; sessionData comes from
     * ConfigLocator.sessionTracker cast to proto.a. The method caches nothing, so each call
     * returns a new tracker; ServiceFactory case 1 calls it when it builds the analytics store.
     */
    public static com.moloco.sdk.internal.services.events.c createEventsTracker() {
        s storageService = StorageLocator.getStorageService();
        com.moloco.sdk.internal.services.c persistentHttpRequester = (com.moloco.sdk.internal.services.c) PersistenceLocator.transportQueue.getValue();
        q deviceStateService = StorageLocator.getDeviceStateService();
        com.moloco.sdk.internal.services.g deviceInfoService = (com.moloco.sdk.internal.services.g) StorageLocator.deviceInfoService.getValue();
        com.moloco.sdk.internal.services.usertracker.c userTracker = (com.moloco.sdk.internal.services.usertracker.c) EventsLocator.userTracker.getValue();
        com.moloco.sdk.internal.services.m eventSink = (com.moloco.sdk.internal.services.m) ConfigLocator.eventSink.getValue();
        com.moloco.sdk.internal.services.proto.a sessionData = (com.moloco.sdk.internal.services.proto.a) ConfigLocator.sessionTracker.getValue();
        com.moloco.sdk.internal.services.events.e queue = (com.moloco.sdk.internal.services.events.e) eventsQueue.getValue();
        return new com.moloco.sdk.internal.services.events.c(storageService, persistentHttpRequester, deviceStateService, deviceInfoService, userTracker, eventSink, sessionData, queue);
    }
}
