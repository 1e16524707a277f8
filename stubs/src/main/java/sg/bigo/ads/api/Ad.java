// Stand-in for the Bigo Ads SDK (sg.bigo.ads): only the members this project calls.
package sg.bigo.ads.api;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the loaded ads. The user's part on the full-screen ad on screen is played with the
 * static calls performClick() and finishShow(watched).
 */
public abstract class Ad {
    /**
     * The full-screen ad on screen, or null.
     */
    static Ad adOnScreen;
    AdInteractionListener listener;
    AdBid bid;

    /**
     * A client bid at the "bidfloor" of the load's ext (JSON) + 0.5; it keeps the last notice
     * that it gets.
     */
    public static final class ClientBid implements AdBid {
        final double price;
        public String notice;

        ClientBid(String ext) {
            double floor = 0.0;
            try {
                if (ext != null) floor = new JSONObject(ext).optDouble("bidfloor", 0.0);
            } catch (JSONException e) {
                // no floor
            }
            price = floor + 0.5;
        }

        @Override
        public Double getPrice() {
            return price;
        }

        @Override
        public void notifyWin(double price, String winnerName) {
            notice = "win " + price + " " + winnerName;
        }

        @Override
        public void notifyLoss(double price, String winnerName, int reason) {
            notice = "loss " + reason + " " + price + " " + winnerName;
        }
    }

    public AdBid getBid() {
        return bid;
    }

    public String getCreativeId() {
        return null;
    }

    public boolean isExpired() {
        return false;
    }

    public void destroy() {
        listener = null;
        if (adOnScreen == this) adOnScreen = null;
    }

    /**
     * Puts the full-screen ad on screen and reports it opened and its impression on the main
     * looper.
     */
    void showAd() {
        adOnScreen = this;
        post(() -> {
            AdInteractionListener listener = this.listener;
            if (listener == null) return;
            listener.onAdOpened();
            listener.onAdImpression();
        });
    }

    /**
     * The user clicks the full-screen ad on screen.
     */
    public static void performClick() {
        Ad ad = adOnScreen;
        if (ad != null && ad.listener != null) ad.listener.onAdClicked();
    }

    /**
     * The full-screen ad on screen ends: watched to the end (a rewarded ad then rewards, a splash
     * finishes) or closed before (a splash is skipped).
     */
    public static void finishShow(boolean watched) {
        Ad ad = adOnScreen;
        adOnScreen = null;
        if (ad != null && ad.listener != null) ad.finished(watched);
    }

    void finished(boolean watched) {
        listener.onAdClosed();
    }

    static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
