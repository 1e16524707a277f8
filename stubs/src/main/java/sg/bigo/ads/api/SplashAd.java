// Stand-in for the Bigo Ads SDK (sg.bigo.ads): only the members this project calls.
package sg.bigo.ads.api;

import android.app.Activity;

public final class SplashAd extends Ad {
    public void setAdInteractionListener(SplashAdInteractionListener listener) {
        this.listener = listener;
    }

    public void show(Activity activity) {
        showAd();
    }

    /**
     * A splash watched to the end finishes, else it is skipped; then it closes.
     */
    @Override
    void finished(boolean watched) {
        SplashAdInteractionListener listener = (SplashAdInteractionListener) this.listener;
        if (watched) listener.onAdFinished();
        else listener.onAdSkipped();
        listener.onAdClosed();
    }
}
