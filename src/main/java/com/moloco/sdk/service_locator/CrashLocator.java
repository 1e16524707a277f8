/*
 * Groups the crash-reporting services built by ServiceFactory ids 7, 9 and 11 to 16; the crash
 * handler (16) pulls in most of the others.
 */
package com.moloco.sdk.service_locator;

import unnamed.LazyHolder;

public abstract class CrashLocator {
    /**
     * A bare factory, not a holder: every invoke reads the crash config again and falls back to
     * the default when reading fails.
     */
    public static final ServiceFactory crashResultFactory = new ServiceFactory(10);

    public static final LazyHolder crashSetup = new LazyHolder(new ServiceFactory(7));

    public static final LazyHolder crashReporter = new LazyHolder(new ServiceFactory(9));

    public static final LazyHolder crashDataStore = new LazyHolder(new ServiceFactory(11));

    public static final LazyHolder crashDelivery = new LazyHolder(new ServiceFactory(12));

    public static final LazyHolder crashNetworkSender = new LazyHolder(new ServiceFactory(13));

    public static final LazyHolder crashRecorder = new LazyHolder(new ServiceFactory(14));

    public static final LazyHolder anrDetector = new LazyHolder(new ServiceFactory(15));

    public static final LazyHolder crashHandler = new LazyHolder(new ServiceFactory(16));
}
