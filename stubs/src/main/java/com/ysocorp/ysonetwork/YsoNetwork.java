// Stand-in for the YSO Network SDK (com.ysocorp.ysonetwork): only the members this project calls.
package com.ysocorp.ysonetwork;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.ysocorp.ysonetwork.enums.YNEnumActionError;
import com.ysocorp.ysonetwork.enums.YNEnumInitializationStatus;

import java.util.HashSet;

/**
 * The SDK's entry points. Initialization, loads and shows answer on the main looper. The user's
 * part on the full-screen ad on screen is played with the static calls performClick() and
 * close(isCompleted, isPlayerAvailable).
 */
public final class YsoNetwork {
    /**
     * Receives the outcome of a load.
     */
    public interface ActionLoad {
        void onLoad(YNEnumActionError error);
    }

    /**
     * Receives the events of a shown ad.
     */
    public interface ActionDisplay {
        void onDisplay(View adView);

        void onClick();

        void onClose(boolean isCompleted, boolean isPlayerAvailable);
    }

    private static YNEnumInitializationStatus status = YNEnumInitializationStatus.NotInitialized;
    private static final HashSet<String> loadedKeys = new HashSet<>();
    /**
     * The full-screen ad on screen, or null.
     */
    private static ActionDisplay adOnScreen;

    private YsoNetwork() {
    }

    /**
     * Starts the initialization: Initializing now, then, a second later on the main looper,
     * Initialized, or Failed when the app key is empty.
     */
    public static void initialize(Context context, String appKey) {
        if (status == YNEnumInitializationStatus.Initializing || status == YNEnumInitializationStatus.Initialized) return;
        status = YNEnumInitializationStatus.Initializing;
        new Handler(Looper.getMainLooper()).postDelayed(() -> status = appKey == null || appKey.isEmpty()
                ? YNEnumInitializationStatus.Failed : YNEnumInitializationStatus.Initialized, 1000);
    }

    public static YNEnumInitializationStatus initializationStatus() {
        return status;
    }

    public static void interstitialLoad(String key, ActionLoad action) {
        load(key, action);
    }

    public static void rewardedLoad(String key, ActionLoad action) {
        load(key, action);
    }

    public static void bannerLoad(String key, ActionLoad action) {
        load(key, action);
    }

    private static void load(String key, ActionLoad action) {
        post(() -> {
            if (status != YNEnumInitializationStatus.Initialized) {
                action.onLoad(YNEnumActionError.NotInitialized);
            } else if (key == null || key.isEmpty()) {
                action.onLoad(YNEnumActionError.InvalidKey);
            } else {
                loadedKeys.add(key);
                action.onLoad(YNEnumActionError.None);
            }
        });
    }

    public static void interstitialShow(String key, ActionDisplay action, Activity activity) {
        showFullscreen(key, action, activity);
    }

    public static void rewardedShow(String key, ActionDisplay action, Activity activity) {
        showFullscreen(key, action, activity);
    }

    /**
     * A loaded ad goes on screen and reports its display; a key with no loaded ad closes at once,
     * not completed.
     */
    private static void showFullscreen(String key, ActionDisplay action, Activity activity) {
        post(() -> {
            if (!loadedKeys.remove(key)) {
                action.onClose(false, false);
                return;
            }
            adOnScreen = action;
            action.onDisplay(new FrameLayout(activity));
        });
    }

    /**
     * Displays the loaded banner of the key in a new view, which reports the user's click on it.
     */
    public static void bannerShow(String key, ActionDisplay action, Activity activity) {
        post(() -> {
            if (!loadedKeys.remove(key)) {
                action.onClose(false, false);
                return;
            }
            FrameLayout view = new FrameLayout(activity);
            view.setOnClickListener(v -> action.onClick());
            action.onDisplay(view);
        });
    }

    /**
     * The user clicks the full-screen ad on screen.
     */
    public static void performClick() {
        ActionDisplay ad = adOnScreen;
        if (ad != null) ad.onClick();
    }

    /**
     * The full-screen ad on screen closes.
     */
    public static void close(boolean isCompleted, boolean isPlayerAvailable) {
        ActionDisplay ad = adOnScreen;
        adOnScreen = null;
        if (ad != null) ad.onClose(isCompleted, isPlayerAvailable);
    }

    private static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
