package com.moloco.sdk.service_locator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import com.moloco.sdk.internal.error.crash.delivery.DeliveryOutcome;
import com.moloco.sdk.internal.services.x;
import com.velvovik.sdk.MediationSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.NoArgMethodReference;
import unnamed.TwoArgMethodReference;
import kotlin.Unit;

/**
 * The Moloco service locators after the SDK's initialization: each getter and holder gives the
 * service that its factory id builds, and the method references of id 13 call their methods.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceLocatorTest {

    @Test
    public void locatorsGiveTheServicesTheirFactoriesBuild() {
        MediationSdk.initialize(RuntimeEnvironment.getApplication(), "moloco-locators");
        assertNotNull(ConfigLocator.getSessionTracker());
        assertNotNull(ConfigLocator.getInternalState());
        assertNotNull(PersistenceLocator.getNetworkClient());
        assertNotNull(PersistenceLocator.getTransportClient());
        // ids 1 to 3; id 1 reads createEventsTracker and the Core ids it uses
        assertNotNull(AnalyticsLocator.getLifecycleTracker());
        assertNotNull(AnalyticsLocator.getErrorHandler());
        assertNotNull(ConfigServiceLocator.getConfigService());
        // no remote config: the config service gives the default media config
        assertSame(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.l.a, MediaLocator.getMediaConfig());
        assertNotNull(MediaLocator.getMediaManager());
        assertNotNull(ContextRecorderLocator.createMediaAdapter());
        assertSame(com.moloco.sdk.internal.error.crash.j.h, CrashLocator.crashResultFactory.invoke());
        assertNotNull(CrashLocator.crashReporter.getValue());
        // id 8 gives the crash handler, built from ids 11 to 16
        assertSame(CrashLocator.crashHandler.getValue(), new ServiceFactory(8).invoke());
        assertNotNull(new ServiceFactory(17).invoke());
        assertNotNull(InitLocator.initCoordinator.getValue());
    }

    @Test
    public void methodReferencesCallTheirMethods() {
        MediationSdk.initialize(RuntimeEnvironment.getApplication(), "moloco-locators");
        x connectivity = (x) StorageLocator.connectivityService.getValue();
        NoArgMethodReference isNetworkAvailable = new NoArgMethodReference(0, connectivity, x.class, "isNetworkAvailable", "isNetworkAvailable()Z", 0, 5);
        assertEquals(connectivity.isNetworkAvailable(), isNetworkAvailable.invoke());

        TwoArgMethodReference recordOutcome = new TwoArgMethodReference(2, CrashLocator.crashRecorder.getValue(), com.moloco.sdk.internal.error.crash.c.class,
                "recordReportOutcome", "recordReportOutcome(Lcom/moloco/sdk/internal/error/crash/delivery/DeliveryOutcome;Ljava/lang/String;)V", 0, 2);
        assertSame(Unit.INSTANCE, recordOutcome.invoke(new DeliveryOutcome(), "report"));
    }
}
