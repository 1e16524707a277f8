// Stand-in for the Bigo Ads SDK (sg.bigo.ads): only the members this project calls.
package sg.bigo.ads.api;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * A loaded native ad with plain sample texts and an image creative. Registering its views reports
 * the impression; a click on a clickable view reports the click.
 */
public final class NativeAd extends Ad {
    public enum CreativeType {
        IMAGE,
        VIDEO
    }

    public String getTitle() {
        return "Sample title";
    }

    public String getDescription() {
        return "Sample description";
    }

    public String getCallToAction() {
        return "Open";
    }

    /**
     * The advertiser's warning text, empty when it has none.
     */
    public String getWarning() {
        return "";
    }

    public String getAdvertiser() {
        return "Sample advertiser";
    }

    public CreativeType getCreativeType() {
        return CreativeType.IMAGE;
    }

    public boolean hasIcon() {
        return false;
    }

    public float getMediaContentAspectRatio() {
        return 16f / 9f;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void registerViewForInteraction(ViewGroup container, MediaView mediaView, View iconView,
                                           AdOptionsView optionsView, List<View> clickableViews) {
        for (View view : clickableViews) {
            view.setOnClickListener(v -> {
                if (listener != null) listener.onAdClicked();
            });
        }
        post(() -> {
            if (listener != null) listener.onAdImpression();
        });
    }
}
