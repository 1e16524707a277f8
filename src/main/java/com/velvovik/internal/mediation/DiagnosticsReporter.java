/*
 * Holds the dependencies of three differently shaped services in one immutable class, and the
 * public constructor that is called decides the shape. Each constructor fills only its own group
 * of fields and leaves every other reference null, so the fields that are non-null show which
 * shape an instance has. kind stays 0 except in the filters-and-sender shape, where the caller
 * supplies it. No behavior lives here.
 */
package com.velvovik.internal.mediation;

import com.moloco.sdk.internal.error.b;
import com.moloco.sdk.internal.services.h;
import com.moloco.sdk.internal.services.x;

import java.util.List;

import kotlin.jvm.functions.Function0;
import unnamed.NetworkClient;

/**
 * One of three services that the Moloco service locators build: the error report sender (session
 * tracker, message sink, handler factory), the crash reporter that passes reports through its
 * filters to a sender (kind 6), or the ad diagnostics monitor (connectivity, error handler, network
 * client).
 */
public final class DiagnosticsReporter {
    public final int kind;
    public final h sessionTracker;
    public final com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.c messageSink;
    public final Function0<?> handlerFactory;
    public final List filters;
    public final DiagnosticsReporter sender;
    public final com.moloco.sdk.acm.recorder.c recorder;
    public final x connectivity;
    public final b errorHandler;
    public final NetworkClient networkClient;

    public DiagnosticsReporter(h sessionTracker, com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.c messageSink, Function0<?> handlerFactory) {
        this(0, sessionTracker, messageSink, handlerFactory, null, null, null, null, null, null);
    }

    /**
     * sender is another instance of this class, so reporters can be chained, and filters is a raw
     * List whose element type is not checked.
     */
    public DiagnosticsReporter(int kind, List filters, DiagnosticsReporter sender, com.moloco.sdk.acm.recorder.c recorder) {
        this(kind, null, null, null, filters, sender, recorder, null, null, null);
    }

    public DiagnosticsReporter(x connectivity, b errorHandler, NetworkClient networkClient) {
        this(0, null, null, null, null, null, null, connectivity, errorHandler, networkClient);
    }

    /**
     * Private so that only the three shapes above can be built; arguments are stored as given,
     * with no null checks or copies.
     */
    private DiagnosticsReporter(int kind, h sessionTracker, com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.c messageSink, Function0<?> handlerFactory,
            List filters, DiagnosticsReporter sender, com.moloco.sdk.acm.recorder.c recorder, x connectivity, b errorHandler, NetworkClient networkClient) {
        this.kind = kind;
        this.sessionTracker = sessionTracker;
        this.messageSink = messageSink;
        this.handlerFactory = handlerFactory;
        this.filters = filters;
        this.sender = sender;
        this.recorder = recorder;
        this.connectivity = connectivity;
        this.errorHandler = errorHandler;
        this.networkClient = networkClient;
    }
}
