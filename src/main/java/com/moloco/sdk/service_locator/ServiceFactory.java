/*
 * Builds one service per numeric id. Each locator field wraps a ServiceFactory in a LazyHolder,
 * and each case pulls its dependencies from other locators' holders, so the first read of one
 * holder can build a chain of others. invoke keeps no state between calls, so a bare factory such
 * as CrashLocator.crashResultFactory recomputes its result on every invoke. Ids 0 to 28 have
 * explicit cases; any other id falls to the default, which builds the media manager.
 */
package com.moloco.sdk.service_locator;

import android.content.Context;
import android.content.SharedPreferences;

import com.moloco.sdk.internal.error.crash.data.local.CrashReportDb;
import com.moloco.sdk.internal.error.crash.delivery.n;
import com.moloco.sdk.internal.publisher.k0;
import com.moloco.sdk.internal.services.SingleObserverBackgroundThenForegroundAnalyticsListener;
import com.moloco.sdk.internal.services.init.o;
import com.moloco.sdk.internal.services.p;
import com.moloco.sdk.internal.services.q;
import com.moloco.sdk.internal.services.s;
import com.moloco.sdk.internal.services.t;
import com.moloco.sdk.internal.services.u;
import com.moloco.sdk.internal.services.x;
import com.moloco.sdk.internal.services.z;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.t1;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.w;

import java.util.List;

import unnamed.AppLifecycleOwner;
import kotlin.collections.CollectionsKt;
import kotlin.Result;
import unnamed.Jobs;
import unnamed.NetworkClient;
import unnamed.NoArgMethodReference;
import unnamed.TaskDispatcher;
import unnamed.TaskDispatchers;
import unnamed.TaskScope;
import unnamed.TaskScopes;
import unnamed.TwoArgMethodReference;
import kotlin.jvm.functions.Function0;

/**
 * Creates the service selected by the factory id; serves as the initializer of the locators' lazy holders.
 */
public final class ServiceFactory implements Function0 {
    /**
     * Set once at construction; it selects which switch case invoke runs.
     */
    public final int factoryId;

    public ServiceFactory(int factoryId) {
        this.factoryId = factoryId;
    }

    /**
     * Constructs a new object for most ids; ids 7, 8, 10, 17 and 28 instead return what another
     * call or holder yields. Callers cast the Object to the type they expect.
     */
    @Override
    public final Object invoke() {
        switch (this.factoryId) {
            // Context recorder: pairs the Context with the ACM recorder from acm.recorder.a.b().
            case 0: {
                Context context = t1.g(null);
                com.moloco.sdk.acm.recorder.c recorder = com.moloco.sdk.acm.recorder.a.b();
                return new com.moloco.sdk.internal.services.i(context, recorder);
            }
            // Analytics store: combines the transport client, a fresh events tracker and the
            // events queue, so building it also resolves the tracker's eight dependencies.
            case 1:
                return new com.moloco.sdk.internal.services.analytics.b(PersistenceLocator.getTransportClient(), EventsLocator.createEventsTracker(), (com.moloco.sdk.internal.services.events.e) EventsLocator.eventsQueue.getValue());
            // Analytics listener: reads the analytics store holder, so the store is built before
            // the listener.
            case 2:
                return new SingleObserverBackgroundThenForegroundAnalyticsListener((com.moloco.sdk.internal.services.analytics.b) AnalyticsLocator.analyticsStore.getValue(), ConfigLocator.getSessionTracker());
            // Lifecycle tracker: attaches the analytics listener to the lifecycle of
            // AppLifecycleOwner.instance, resolving ids 2 and 1 in turn.
            case 3:
                return new p(AppLifecycleOwner.instance.lifecycle, (SingleObserverBackgroundThenForegroundAnalyticsListener) AnalyticsLocator.analyticsListener.getValue());
            // Error handler: the config service plus a DiagnosticsReporter over the session
            // tracker getter's value, the persistenttransport.d.a holder and error.api.a.b.
            case 4:
                return new com.moloco.sdk.internal.error.b(ConfigServiceLocator.getConfigService(), new com.velvovik.internal.mediation.DiagnosticsReporter(ConfigLocator.getSessionTracker(), (com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.c) com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.d.a.getValue(), com.moloco.sdk.internal.error.api.a.b));
            // ILRD tracker, built from the Context alone.
            case 5: {
                Context context = t1.g(null);
                return new com.moloco.sdk.internal.ilrd.j(context);
            }
            // Config service, built with no dependencies.
            case 6:
                return new com.moloco.sdk.internal.services.config.a();
            // Crash setup: whatever k0.e() returns; case 13 casts it to crash.data.network.g and
            // allows it to be null.
            case 7:
                return k0.e();
            // Resolves the crash handler holder (id 16) only when invoked; case 9 hands this
            // factory to the report sender in place of the handler.
            case 8:
                return (com.moloco.sdk.internal.error.crash.i) CrashLocator.crashHandler.getValue();
            // Crash reporter: one crash filter, a report sender over the session tracker, the
            // message sink and a deferred crash-handler factory, then a filtering reporter with
            // the ACM recorder. Because a factory is passed, this case does not itself build the
            // crash handler.
            case 9: {
                List crashFilters = CollectionsKt.listOf(new com.moloco.sdk.internal.error.crash.filters.a());
                com.moloco.sdk.internal.services.h sessionTracker = ConfigLocator.getSessionTracker();
                com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.c messageSink = (com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.c) com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.d.a.getValue();
                ServiceFactory crashHandlerFactory = new ServiceFactory(8);
                com.velvovik.internal.mediation.DiagnosticsReporter reportSender = new com.velvovik.internal.mediation.DiagnosticsReporter(sessionTracker, messageSink, crashHandlerFactory);
                com.moloco.sdk.acm.recorder.c recorder = com.moloco.sdk.acm.recorder.a.b();
                com.velvovik.internal.mediation.DiagnosticsReporter filteredReporter = new com.velvovik.internal.mediation.DiagnosticsReporter(6, crashFilters, reportSender, recorder);
                return new com.moloco.sdk.internal.error.crash.b(filteredReporter);
            }
            case 10: {
                // Holds either the config from w.e or a Result.Failure, so one instanceof test
                // covers both a thrown error and a failure value returned by w.e.
                Object crashConfig;
                try {
                    crashConfig = w.e(ConfigServiceLocator.getConfigService());
                } catch (Throwable th) {
                    crashConfig = new Result.Failure(th);
                }
                // Falls back to the default crash config when it cannot be read
                return (com.moloco.sdk.internal.error.crash.j) (crashConfig instanceof Result.Failure
                        ? com.moloco.sdk.internal.error.crash.j.h : crashConfig);
            }
            // Crash data store: the DAO from the CrashReportDb for the Context, wrapped in a
            // CrashStore, plus the crash-config factory itself rather than a config value.
            case 11: {
                com.moloco.sdk.internal.error.crash.data.local.b crashReportDao = CrashReportDb.a.a(t1.g(null)).b();
                com.velvovik.internal.mediation.CrashStore localStore = new com.velvovik.internal.mediation.CrashStore(crashReportDao);
                return new com.moloco.sdk.internal.error.crash.data.b(localStore, CrashLocator.crashResultFactory);
            }
            // Crash delivery: a persistenttransport.k storage over the Context plus the shared
            // crash data store.
            case 12: {
                Context context = t1.g(null);
                com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.k transportStorage = new com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.k(context);
                com.moloco.sdk.internal.error.crash.data.b dataStore = (com.moloco.sdk.internal.error.crash.data.b) CrashLocator.crashDataStore.getValue();
                return new com.moloco.sdk.internal.error.crash.delivery.e(transportStorage, dataStore);
            }
            // Crash network sender: needs the data store, network client, crash setup,
            // connectivity service and crash recorder, so its first use may build all of them.
            case 13: {
                com.moloco.sdk.internal.error.crash.data.b dataStore = (com.moloco.sdk.internal.error.crash.data.b) CrashLocator.crashDataStore.getValue();
                NetworkClient networkClient = PersistenceLocator.getNetworkClient();
                com.moloco.sdk.internal.error.crash.data.network.g crashSetup = (com.moloco.sdk.internal.error.crash.data.network.g) CrashLocator.crashSetup.getValue();
                // crashSetup may be null; the uploader then gets a null endpoint instead of this
                // case throwing.
                String endpoint = crashSetup != null ? crashSetup.b : null;
                com.velvovik.internal.content.NetworkHelper reportUploader = new com.velvovik.internal.content.NetworkHelper(networkClient, endpoint);
                // Passed as a factory, so the storage state from id 17 is looked up afresh each
                // time the sender invokes it.
                ServiceFactory storageStateFactory = new ServiceFactory(17);
                x connectivityService = (x) StorageLocator.connectivityService.getValue();
                // Binds isNetworkAvailable to this connectivity instance, so the sender receives
                // it as a no-argument function.
                NoArgMethodReference isNetworkAvailable = new NoArgMethodReference(0, connectivityService, x.class, "isNetworkAvailable", "isNetworkAvailable()Z", 0, 5);
                com.moloco.sdk.internal.error.crash.c crashRecorder = (com.moloco.sdk.internal.error.crash.c) CrashLocator.crashRecorder.getValue();
                // Binds recordReportOutcome to the crash recorder; it takes a DeliveryOutcome and
                // a String.
                TwoArgMethodReference recordOutcome = new TwoArgMethodReference(2, crashRecorder, com.moloco.sdk.internal.error.crash.c.class, "recordReportOutcome",
                        "recordReportOutcome(Lcom/moloco/sdk/internal/error/crash/delivery/DeliveryOutcome;Ljava/lang/String;)V",
                        0, 2);
                return new n(dataStore, reportUploader, storageStateFactory, isNetworkAvailable, CrashLocator.crashResultFactory, recordOutcome);
            }
            case 14: {
                com.moloco.sdk.acm.recorder.c recorder = com.moloco.sdk.acm.recorder.a.b();
                return new com.moloco.sdk.internal.error.crash.c(recorder);
            }
            // ANR detector: a watcher and a checker over the Context, a collector, the crash data
            // store, the crash recorder and the crash-config factory.
            case 15: {
                com.velvovik.sdk.base.ServiceAdapter anrWatcher = new com.velvovik.sdk.base.ServiceAdapter(t1.g(null), 5);
                com.moloco.sdk.internal.error.crash.anr.g anrChecker = new com.moloco.sdk.internal.error.crash.anr.g(t1.g(null), false);
                com.moloco.sdk.internal.error.crash.anr.c anrCollector = new com.moloco.sdk.internal.error.crash.anr.c();
                com.moloco.sdk.internal.error.crash.data.b dataStore = (com.moloco.sdk.internal.error.crash.data.b) CrashLocator.crashDataStore.getValue();
                com.moloco.sdk.internal.error.crash.c recorder = (com.moloco.sdk.internal.error.crash.c) CrashLocator.crashRecorder.getValue();
                return new com.moloco.sdk.internal.error.crash.anr.e(anrWatcher, anrChecker, anrCollector, dataStore, recorder, CrashLocator.crashResultFactory);
            }
            // Crash handler: resolves the data store, delivery, network sender, recorder and ANR
            // detector holders plus the config, storage, device and event services, so the first
            // read of CrashLocator.crashHandler builds nearly the whole crash graph.
            case 16: {
                Context context = t1.g(null);
                // Wraps the crash-config factory, not a config value, in a second CrashStore.
                com.velvovik.internal.mediation.CrashStore resultStore = new com.velvovik.internal.mediation.CrashStore(CrashLocator.crashResultFactory);
                com.moloco.sdk.internal.error.crash.data.b dataStore = (com.moloco.sdk.internal.error.crash.data.b) CrashLocator.crashDataStore.getValue();
                com.moloco.sdk.internal.error.crash.delivery.e crashDelivery = (com.moloco.sdk.internal.error.crash.delivery.e) CrashLocator.crashDelivery.getValue();
                n crashNetworkSender = (n) CrashLocator.crashNetworkSender.getValue();
                com.moloco.sdk.internal.services.config.a settings = ConfigServiceLocator.getConfigService();
                s storageService = StorageLocator.getStorageService();
                q deviceStateService = StorageLocator.getDeviceStateService();
                com.moloco.sdk.internal.services.g deviceInfoService = (com.moloco.sdk.internal.services.g) StorageLocator.deviceInfoService.getValue();
                com.moloco.sdk.internal.services.m eventSink = (com.moloco.sdk.internal.services.m) ConfigLocator.eventSink.getValue();
                com.moloco.sdk.internal.services.usertracker.c userTracker = (com.moloco.sdk.internal.services.usertracker.c) EventsLocator.userTracker.getValue();
                com.moloco.sdk.internal.error.crash.c recorder = (com.moloco.sdk.internal.error.crash.c) CrashLocator.crashRecorder.getValue();
                com.moloco.sdk.internal.error.crash.anr.e anrDetector = (com.moloco.sdk.internal.error.crash.anr.e) CrashLocator.anrDetector.getValue();
                return new com.moloco.sdk.internal.error.crash.i(context, resultStore, dataStore, crashDelivery, crashNetworkSender, settings, storageService, deviceStateService,
                        deviceInfoService, eventSink, userTracker, recorder, anrDetector);
            }
            // Storage state for the crash network sender: the c field of the storage service's a()
            // result, looked up on every invoke.
            case 17:
                return StorageLocator.getStorageService().a().c;
            // Ids 18 to 24 each build one storage or device service from the Context and back
            // StorageLocator's holders.
            case 18: {
                Context context = t1.g(null);
                return new s(context);
            }
            case 19: {
                Context context = t1.g(null);
                return new q(context);
            }
            case 20: {
                Context context = t1.g(null);
                return new t(context);
            }
            case 21: {
                Context context = t1.g(null);
                return new com.moloco.sdk.internal.services.g(context);
            }
            case 22: {
                Context context = t1.g(null);
                return new z(context);
            }
            case 23: {
                Context context = t1.g(null);
                return new u(context);
            }
            case 24: {
                Context context = t1.g(null);
                return new com.moloco.sdk.internal.services.j(context);
            }
            // Init settings over the persistenttransport.d.a message sink.
            case 25: {
                com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.c messageSink = (com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.c) com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.d.a.getValue();
                return new com.moloco.sdk.internal.services.init.q(messageSink);
            }
            // Init requester: device state, storage, user tracker, network client and event sink.
            case 26: {
                q deviceStateService = StorageLocator.getDeviceStateService();
                s storageService = StorageLocator.getStorageService();
                com.moloco.sdk.internal.services.usertracker.c userTracker = (com.moloco.sdk.internal.services.usertracker.c) EventsLocator.userTracker.getValue();
                NetworkClient networkClient = PersistenceLocator.getNetworkClient();
                com.moloco.sdk.internal.services.m eventSink = (com.moloco.sdk.internal.services.m) ConfigLocator.eventSink.getValue();
                return new com.moloco.sdk.internal.services.init.e(deviceStateService, storageService, userTracker, networkClient, eventSink);
            }
            // Init coordinator: the requester holder, a cache over a private SharedPreferences
            // file that runs on the io dispatcher, and its own scope.
            case 27: {
                com.moloco.sdk.internal.services.init.e initRequester = (com.moloco.sdk.internal.services.init.e) InitLocator.initRequester.getValue();
                // Renaming the file leaves cached init data from earlier runs unread.
                SharedPreferences preferencesService = t1.g(null).getSharedPreferences("moloco_sdk_init_cache", Context.MODE_PRIVATE);
                TaskDispatcher io = TaskDispatchers.io;
                com.moloco.sdk.internal.services.init.h cache = new com.moloco.sdk.internal.services.init.h(preferencesService, io);
                // The scope's context is the io dispatcher plus a new job from Jobs.newJob,
                // created on each invoke.
                TaskScope scope = TaskScopes.create(io.plus(Jobs.newJob()));
                return new o(initRequester, cache, scope);
            }
            // Media config: asks the config service for a media.k value, passing media.l.a as the
            // second argument.
            case 28:
                return (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.k) ConfigServiceLocator.getConfigService()
                        .a(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.k.class,
                        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.l.a);
            // Any id not matched above, such as 29, lands here and builds the media manager; it
            // reads the media config, connectivity, error handler and network client twice, once
            // for the media helper and once for the diagnostics monitor.
            default: {
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.k mediaConfig = MediaLocator.getMediaConfig();
                x connectivityService = (x) StorageLocator.connectivityService.getValue();
                com.moloco.sdk.internal.error.b errorHandler = AnalyticsLocator.getErrorHandler();
                NetworkClient networkClient = PersistenceLocator.getNetworkClient();
                // The helper is created with 0 and only then given its four dependencies by field
                // assignment.
                com.velvovik.internal.content.NetworkHelper mediaHelper = new com.velvovik.internal.content.NetworkHelper(0);
                mediaHelper.mediaConfig = mediaConfig;
                mediaHelper.connectivity = connectivityService;
                mediaHelper.errorHandler = errorHandler;
                mediaHelper.networkClient = networkClient;
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.k managerMediaConfig = MediaLocator.getMediaConfig();
                x monitorConnectivity = (x) StorageLocator.connectivityService.getValue();
                com.moloco.sdk.internal.error.b monitorErrorHandler = AnalyticsLocator.getErrorHandler();
                NetworkClient monitorNetworkClient = PersistenceLocator.getNetworkClient();
                com.velvovik.internal.mediation.DiagnosticsReporter adDiagnosticsMonitor = new com.velvovik.internal.mediation.DiagnosticsReporter(monitorConnectivity, monitorErrorHandler, monitorNetworkClient);
                Context context = t1.g(null);
                // A second anr.g built from the Context and false, separate from the one in case
                // 15.
                com.moloco.sdk.internal.error.crash.anr.g mediaChecker = new com.moloco.sdk.internal.error.crash.anr.g(context, false);
                return new com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.j(managerMediaConfig, adDiagnosticsMonitor, mediaHelper, mediaChecker);
            }
        }
    }
}
