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
     * Every splash ends through onAdSkipped, after onAdFinished when it was watched to the end.
     */
    @Override
    void finished(boolean watched) {
        SplashAdInteractionListener listener = (SplashAdInteractionListener) this.listener;
        if (watched) listener.onAdFinished();
        listener.onAdSkipped();
        listener.onAdClosed();
    }
}
