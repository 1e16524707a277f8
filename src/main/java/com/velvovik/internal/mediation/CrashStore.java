package com.velvovik.internal.mediation;

import kotlin.jvm.functions.Function0;

/**
 * One of two crash stores that the Moloco service locators build: the local store over the crash
 * report database, or the store of crash results made by a factory.
 */
public final class CrashStore {
    public final com.moloco.sdk.internal.error.crash.data.local.b dao;
    public final Function0<?> resultFactory;

    public CrashStore(com.moloco.sdk.internal.error.crash.data.local.b dao) {
        this.dao = dao;
        this.resultFactory = null;
    }

    public CrashStore(Function0<?> resultFactory) {
        this.dao = null;
        this.resultFactory = resultFactory;
    }
}
