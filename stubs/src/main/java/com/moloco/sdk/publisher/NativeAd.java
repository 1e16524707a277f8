// Stand-in for the Moloco SDK publisher API (com.moloco.sdk.publisher): only the members this project calls.
package com.moloco.sdk.publisher;

import android.net.Uri;
import android.view.View;

/**
 * A native ad. Its assets are a fixed sample built from the unit id. The app reports the
 * impression and clicks through handleImpression and handleGeneralAdClick, which the interaction
 * listener hears back.
 */
public final class NativeAd implements AdLoad, Destroyable {
    private Assets assets;
    private InteractionListener interactionListener;

    NativeAd() {
    }

    public void setInteractionListener(InteractionListener listener) {
        interactionListener = listener;
    }

    @Override
    public void load(final String adUnitId, final Listener listener) {
        Moloco.answerLoad(adUnitId, listener, ad -> assets = new Assets(adUnitId));
    }

    public Assets getAssets() {
        return assets;
    }

    public void handleImpression() {
        if (interactionListener != null) interactionListener.onImpressionHandled();
    }

    public void handleGeneralAdClick() {
        if (interactionListener != null) interactionListener.onGeneralClickHandled();
    }

    @Override
    public void destroy() {
        interactionListener = null;
        assets = null;
    }

    public interface InteractionListener {
        void onGeneralClickHandled();

        void onImpressionHandled();
    }

    /**
     * The sample assets: texts from the unit id, images from the app's own resources.
     */
    public static final class Assets {
        private final String adUnitId;

        Assets(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public View getMediaView() {
            return null;
        }

        public String getTitle() {
            return "Sample ad " + adUnitId;
        }

        public String getDescription() {
            return "Sample description of " + adUnitId;
        }

        public String getSponsorText() {
            return "Moloco";
        }

        public String getCallToActionText() {
            return "Install";
        }

        public Float getRating() {
            return null;
        }

        public Uri getIconUri() {
            return Uri.parse("android.resource://" + Moloco.context.getPackageName() + "/drawable/cas_ad_choices");
        }

        public Uri getMainImageUri() {
            return getIconUri();
        }
    }
}
