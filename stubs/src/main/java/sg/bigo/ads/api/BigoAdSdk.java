// Stand-in for the Bigo Ads SDK (sg.bigo.ads): only the members this project calls.
package sg.bigo.ads.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * The SDK's initialization. Ads load only after it completed.
 */
public final class BigoAdSdk {
    static boolean initialized;
    /**
     * The application context, for the views of the ads.
     */
    static Context context;

    private BigoAdSdk() {
    }

    public interface InitListener {
        void onInitialized();

        void onInitFailed(String message);
    }

    /**
     * Answers on the main looper: completes for a non-empty app id.
     */
    public static void initialize(Context context, final String appId, final InitListener listener) {
        BigoAdSdk.context = context.getApplicationContext();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (appId != null && !appId.isEmpty()) {
                initialized = true;
                listener.onInitialized();
            } else {
                listener.onInitFailed("App id is empty");
            }
        });
    }
}
