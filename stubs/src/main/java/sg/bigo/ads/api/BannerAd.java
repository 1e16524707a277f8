// Stand-in for the Bigo Ads SDK (sg.bigo.ads): only the members this project calls.
package sg.bigo.ads.api;

import android.view.View;
import android.widget.FrameLayout;

/**
 * A loaded banner of the first requested size. Its view reports the impression when it is
 * attached to a window, and a click on it.
 */
public final class BannerAd extends Ad {
    private final AdSize size;
    private View view;
    private boolean impression;

    BannerAd(AdSize size) {
        this.size = size;
    }

    public View adView() {
        if (view == null) {
            FrameLayout view = new FrameLayout(BigoAdSdk.context);
            view.setOnClickListener(v -> {
                if (listener != null) listener.onAdClicked();
            });
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (impression || listener == null) return;
                    impression = true;
                    listener.onAdImpression();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
            this.view = view;
        }
        return view;
    }

    public int getWidth() {
        return size.width;
    }

    public int getHeight() {
        return size.height;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }
}
