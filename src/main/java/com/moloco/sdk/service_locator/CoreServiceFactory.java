package com.moloco.sdk.service_locator;

import kotlin.collections.CollectionsKt;
import unnamed.NetworkClient;
import kotlin.jvm.functions.Function0;

/**
 * Creates the core service selected by the factory id, for the holders of ConfigLocator,
 * PersistenceLocator, CrashFilterLocator and EventsLocator: each id builds the type its holder is
 * read as. Nothing reads the holders of ids 4, 7 and 10 and nothing names their type, so those
 * ids build nothing.
 */
public final class CoreServiceFactory implements Function0 {
    public final int factoryId;

    public CoreServiceFactory(int factoryId) {
        this.factoryId = factoryId;
    }

    @Override
    public final Object invoke() {
        switch (this.factoryId) {
            case 0:
                return new com.moloco.sdk.internal.services.h();
            case 1:
                return new com.moloco.sdk.internal.services.proto.a();
            case 2:
                return new com.moloco.sdk.internal.services.m();
            case 3:
                return new com.moloco.sdk.internal.c();
            case 5:
                return new NetworkClient();
            case 6:
                return new com.moloco.sdk.internal.services.c();
            case 8:
                return new com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.j();
            case 9:
                // The same single filter that ServiceFactory id 9 installs.
                return CollectionsKt.listOf(new com.moloco.sdk.internal.error.crash.filters.a());
            case 11:
                return new com.moloco.sdk.internal.services.usertracker.c();
            case 12:
                return new com.moloco.sdk.internal.services.events.e();
            default:
                return null;
        }
    }
}
