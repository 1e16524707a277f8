/*
 * Holds the init services: settings over the message sink, a requester, and a coordinator that
 * wraps the requester with a preferences cache.
 */
package com.moloco.sdk.service_locator;

import unnamed.LazyHolder;

public final class InitLocator {

    /**
     * Volatile, so a write on one thread is seen by readers on others.
     */
    public static volatile com.moloco.sdk.internal.g cachedSettings;

    public static final InitLocator instance = new InitLocator();

    public static final LazyHolder initSettings = new LazyHolder(new ServiceFactory(25));

    public static final LazyHolder initRequester = new LazyHolder(new ServiceFactory(26));

    public static final LazyHolder initCoordinator = new LazyHolder(new ServiceFactory(27));
}
