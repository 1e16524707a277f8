/*
 * Holds network and transport services from CoreServiceFactory ids 5 to 8, with cast getters for
 * the network client and the transport client.
 */
package com.moloco.sdk.service_locator;

import unnamed.LazyHolder;
import unnamed.NetworkClient;

public abstract class PersistenceLocator {
    public static final LazyHolder networkClient = new LazyHolder(new CoreServiceFactory(5));
    /**
     * EventsLocator.createEventsTracker reads this holder and casts its value to services.c.
     */
    public static final LazyHolder transportQueue = new LazyHolder(new CoreServiceFactory(6));
    public static final LazyHolder clockProvider = new LazyHolder(new CoreServiceFactory(7));
    public static final LazyHolder transportClient = new LazyHolder(new CoreServiceFactory(8));

    /**
     * Used by ServiceFactory case 13, case 26 and the default case.
     */
    public static NetworkClient getNetworkClient() {
        return (NetworkClient) networkClient.getValue();
    }

    public static com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.j getTransportClient() {
        return (com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.j) transportClient.getValue();
    }
}
