// Stand-in for the Meta Audience Network SDK (com.facebook.ads): only the members this project calls.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * The SDK's entry: initialization, plus the calls that play the user's part on the full-screen ad
 * on screen (click, close).
 */
public final class AudienceNetworkAds {
    private static boolean initialized;
    /**
     * The full-screen ad on screen, or null.
     */
    static FullScreenAdBase<?> adOnScreen;

    private AudienceNetworkAds() {
    }

    public static InitSettingsBuilder buildInitSettings(Context context) {
        return new InitSettingsBuilder();
    }

    /**
     * The user clicks the full-screen ad on screen.
     */
    public static void performClick() {
        FullScreenAdBase<?> ad = adOnScreen;
        if (ad != null) ad.clicked();
    }

    /**
     * The user closes the full-screen ad on screen, after watching it to the end (a rewarded video
     * then rewards first) or before.
     */
    public static void finishShow(boolean completed) {
        FullScreenAdBase<?> ad = adOnScreen;
        adOnScreen = null;
        if (ad != null) ad.finished(completed);
    }

    static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    /**
     * The error of a load for the placement, or null when it loads.
     */
    static AdError checkLoad(String placementId) {
        if (!initialized) return new AdError(7001, "Audience Network is not initialized");
        if (placementId == null || placementId.isEmpty()) return new AdError(7003, "Placement id is empty");
        return null;
    }

    public interface InitListener {
        void onInitialized(InitResult result);
    }

    public interface InitResult {
        boolean isSuccess();

        String getMessage();
    }

    public static final class InitSettingsBuilder {
        private InitListener listener;

        InitSettingsBuilder() {
        }

        public InitSettingsBuilder withInitListener(InitListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Answers on the main looper: initialized.
         */
        public void initialize() {
            final InitListener listener = this.listener;
            post(() -> {
                initialized = true;
                if (listener != null) {
                    listener.onInitialized(new InitResult() {
                        @Override
                        public boolean isSuccess() {
                            return true;
                        }

                        @Override
                        public String getMessage() {
                            return "Initialized";
                        }
                    });
                }
            });
        }
    }
}
