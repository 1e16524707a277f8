/*
 * Runs one of four jobs chosen by the kind field, which is fixed at construction: polling the ad
 * network's initialization for an adapter init request, re-posting a frame callback while a
 * tracked view stays visible, printing an integration report to the Android log, or rebuilding the
 * media view of a MediaView target. The target field holds the object that the chosen job casts
 * to, so kind and target must agree or run throws ClassCastException. The one-argument
 * constructors pin kind to 0 or 2. The two-argument constructor accepts any kind, and every value
 * other than 0, 1 and 2 selects the MediaView job.
 */
package com.velvovik.adapters.ysonetwork;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;

import com.velvovik.internal.consent.ConsentController;
import com.velvovik.internal.integration.IntegrationCheck;
import com.velvovik.internal.integration.IntegrationInfo;
import com.velvovik.internal.integration.IntegrationResult;
import com.velvovik.internal.services.Logger;
import com.velvovik.internal.services.SdkSettings;
import com.velvovik.mediation.core.AdapterInitRequest;
import com.velvovik.sdk.base.TaskDispatcher;
import com.facebook.ads.MediaView;
import com.facebook.ads.internal.dynamicloading.DynamicLoaderFactory;
import com.ysocorp.ysonetwork.YsoNetwork;
import com.ysocorp.ysonetwork.enums.YNEnumInitializationStatus;

import java.lang.ref.Reference;
import java.util.Iterator;
import java.util.Objects;

import unnamed.FrameTask;
import unnamed.MediationError;
import unnamed.ViewTracker;

// kind 0: waits for YsoNetwork initialization, 1: frame callback, 2: integration log, other: rebuilds a MediaView
public final class ActionTask implements Runnable {
   public final int kind;
   public final Object target;

   public ActionTask(Activity activity) {
      this.kind = 2;
      this.target = activity;
   }

   public ActionTask(AdapterInitRequest initRequest) {
      this.kind = 0;
      this.target = initRequest;
   }

   public ActionTask(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   /**
    * Maps result levels to log priorities: levels 5 and 7 warn, 6 and 8 are errors, 0 prints
    * nothing, and anything else is info. Details print only when non-empty and the level is 7 (at
    * WARN) or 6 or 8 (at ERROR). For example, level 5 with details logs just the message at WARN.
    */
   public static void logIntegrationResult(IntegrationResult result, String name, String category) {
      byte level = result.level;
      int detailsPriority = Log.ERROR;
      int priority;
      if (level != 5 && level != 7) {
         if (level != 6 && level != 8) {
            if (level == 0) {
               return;
            }
            priority = Log.INFO;
         } else {
            priority = Log.ERROR;
         }
      } else {
         priority = Log.WARN;
      }

      // The message line and the details line share this prefix; a name "Foo" with category "SDK"
      // gives "> [ Foo SDK ]: ".
      String prefix = "> [ " + name + " " + category + " ]: ";
      Log.println(priority, "CASIntegrationHelper", prefix.concat(result.message));
      if (result.details.length() > 0) {
         if (level == 7) {
            detailsPriority = Log.WARN;
         } else if (level != 6 && level != 8) {
            return;
         }
         Log.println(detailsPriority, "CASIntegrationHelper", prefix.concat(result.details));
      }
   }

   @Override
   public final void run() {
      switch (this.kind) {
         case 0: {
            YNEnumInitializationStatus status = YsoNetwork.initializationStatus();
            // While the network is still initializing, the same task schedules itself again after
            // 500 ms, so polling continues until the status changes. Any status other than
            // Initializing or Initialized fails the request with NOT_READY.
            if (status == YNEnumInitializationStatus.Initializing) {
               TaskDispatcher.schedule(500, this);
            } else if (status == YNEnumInitializationStatus.Initialized) {
               ((AdapterInitRequest) this.target).collectSignals();
            } else {
               ((AdapterInitRequest) this.target).onError(MediationError.NOT_READY);
            }
            break;
         }
         case 1: {
            FrameTask frameTask = (FrameTask) this.target;
            frameTask.scheduled = false;
            ConsentController controller = (ConsentController) frameTask.owner;
            ViewTracker tracker = controller.viewTracker;
            // The callback is posted again for the next animation frame only while a tracker
            // exists, reports the view visible, and the referenced view is still alive. Otherwise,
            // a controller in state 2 is refreshed with the saved state instead.
            if (tracker != null && tracker.isVisible()) {
               Reference viewRef = controller.viewRef;
               if (viewRef != null && viewRef.get() != null) {
                  if (!frameTask.scheduled) {
                     View view = (View) controller.viewRef.get();
                     ActionTask runnable = (ActionTask) frameTask.runnable;
                     view.postOnAnimation(runnable);
                     frameTask.scheduled = true;
                  }
               }
            } else if (controller.state == 2) {
               controller.refresh(frameTask.savedState);
            }
            break;
         }
         case 2: {
            Log.i("CASIntegrationHelper", "--- Verifying Integration ---");
            Log.i("CASIntegrationHelper", "Core version: 4.8.3");
            Context context = (Activity) this.target;
            Logger.INSTANCE.init(context);
            SdkSettings settings = Logger.settings;
            // The test-device hint is logged only when the settings hold a test device id, and
            // reading those settings needs Logger to be initialized with the context first.
            if (settings.testDeviceId != null) {
               Log.i("CASIntegrationHelper", "To get test ads on this device, set \nCAS.settings.testDeviceIDs = setOf(\"" + settings.testDeviceId + "\")");
            }

            // requireNonNull makes a null application context fail here with NullPointerException.
            IntegrationCheck check = new IntegrationCheck(Objects.requireNonNull(context.getApplicationContext()), "Invalid");
            Log.i("CASIntegrationHelper", "--- Mediation integration ---");
            logIntegrationResult(check.mediationResult, " ", "Mediation adapters ");
            Iterator iterator = check.adapters.iterator();

            // Each adapter yields at most three log lines, for its adapter, SDK and configuration
            // results, and each line is filtered by level as in logIntegrationResult.
            while (iterator.hasNext()) {
               IntegrationInfo info = (IntegrationInfo) iterator.next();
               String name = info.name;
               logIntegrationResult(info.adapterResult, name, "Adapter");
               logIntegrationResult(info.sdkResult, name, "SDK");
               logIntegrationResult(info.configResult, name, "Configuration");
            }
            break;
         }
         default: {
            MediaView mediaView = (MediaView) this.target;
            mediaView.removeAllViews();
            // The old component API is dropped and the child views removed before a fresh media
            // view API is created through the dynamic loader for the constructor context. That API
            // is attached before initialize is called with the original constructor params.
            mediaView.mAdComponentViewApi = null;
            mediaView.mMediaViewApi = DynamicLoaderFactory.makeLoader(mediaView.mConstructorParams.getContext()).createMediaViewApi();
            mediaView.attachAdComponentViewApi(mediaView.mMediaViewApi);
            mediaView.mMediaViewApi.initialize(mediaView.mConstructorParams, mediaView);
         }
      }
   }
}
