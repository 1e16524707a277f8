package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import com.velvovik.adapters.ironsource.core.BridgeAd;
import com.velvovik.internal.content.banner.BannerContentRequest;
import com.velvovik.mediation.core.BannerAdContent;
import com.velvovik.mediation.core.BannerAdRequest;
import com.velvovik.mediation.core.MediationAd;
import com.ironsource.mediationsdk.adunit.adapter.listener.BannerAdListener;

/**
 * A task that delivers a loaded ad to a callback, chosen by kind.
 */
public final class CallbackRunnable implements Runnable {
    public final MediationAd ad;
    public final BridgeAd target;
    public final BannerAdContent banner;
    public final BannerAdRequest request;
    public final BannerAdListener listener;
    public final int kind;

    public CallbackRunnable(MediationAd ad, BridgeAd target, BannerAdContent banner,
                            BannerAdRequest request, BannerAdListener listener, int kind) {
        this.ad = ad;
        this.target = target;
        this.banner = banner;
        this.request = request;
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 6: {
                // A core banner loaded for LevelPlay: its view goes to the LevelPlay banner
                // listener, and the bridge ad receives the banner's events.
                View view = banner.createView(request, target);
                ad.setListener(target);
                listener.onAdLoadSuccess(view,
                        new FrameLayout.LayoutParams(((BannerContentRequest) request).createLayoutParams()));
                return;
            }
        }
    }
}
