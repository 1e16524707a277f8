// Stand-in for the Bigo Ads SDK (sg.bigo.ads): only the members this project calls.
package sg.bigo.ads.api;

import android.app.Activity;

public final class RewardVideoAd extends Ad {
    public void setAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void show(Activity activity) {
        showAd();
    }

    @Override
    void finished(boolean watched) {
        if (watched) ((RewardAdInteractionListener) listener).onAdRewarded();
        listener.onAdClosed();
    }
}
