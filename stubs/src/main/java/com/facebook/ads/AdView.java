// Stand-in for the Meta Audience Network SDK (com.facebook.ads): only the members this project calls.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A banner. The load answers on the main looper; a loaded banner reports its impression once
 * when its view is attached to a window, and a click on its view.
 */
public class AdView extends FrameLayout implements Ad {
    private final String placementId;
    private final AdSize size;
    private ExtraHints extraHints;
    private AdListener listener;
    private boolean loaded;
    private boolean impressed;
    private boolean destroyed;

    public AdView(Context context, String placementId, AdSize size) {
        super(context);
        this.placementId = placementId;
        this.size = size;
        setOnClickListener(view -> {
            if (loaded && !destroyed) listener.onAdClicked(this);
        });
    }

    @Override
    public void setExtraHints(ExtraHints hints) {
        extraHints = hints;
    }

    public AdViewLoadConfigBuilder buildLoadAdConfig() {
        return new AdViewLoadConfigBuilder();
    }

    public void loadAd(AdViewLoadConfig config) {
        listener = config.listener;
        config.load(this, placementId, () -> destroyed, () -> {
            loaded = true;
            listener.onAdLoaded(this);
            if (isAttachedToWindow()) reportImpression();
        });
    }

    @Override
    public void destroy() {
        destroyed = true;
        removeAllViews();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (loaded) reportImpression();
    }

    private void reportImpression() {
        if (impressed || destroyed) return;
        impressed = true;
        listener.onLoggingImpression(this);
    }

    public static final class AdViewLoadConfigBuilder
            extends AdLoadConfig.Builder<AdListener, AdViewLoadConfigBuilder, AdViewLoadConfig> {
        public AdViewLoadConfigBuilder() {
            super(AdViewLoadConfig::new);
        }
    }

    public static final class AdViewLoadConfig extends AdLoadConfig<AdListener> {
        AdViewLoadConfig(AdListener listener, String bid) {
            super(listener, bid);
        }
    }
}
