// Stand-in for the Maticoo SDK (com.maticoo.sdk): only the members this project calls.
package com.maticoo.sdk.ad.banner;

import android.content.Context;
import android.widget.FrameLayout;

import com.maticoo.sdk.AdUnits;
import com.zmaticoo.sdk.base.common.MaticooIds;

import java.util.Map;

/**
 * A banner view of one unit. Once loaded it reports its show when the view is attached to a
 * window, and a click on the view.
 */
public class BannerAd extends FrameLayout {
    private final String unitId;
    private BannerAdListener listener;
    private MaticooIds ids;

    public BannerAd(Context context, BannerAdOptions options) {
        super(context);
        unitId = options.unitId;
        setOnClickListener(v -> {
            BannerAdListener l = listener;
            if (l != null && ids != null) l.onBannerAdClicked(ids);
        });
    }

    /**
     * The stand-in does not read the extras.
     */
    public void setLocalExtra(Map<String, Object> localExtra) {
    }

    public void setAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    /**
     * Answers on the main looper: ready when the SDK is initialized and the unit id is not empty,
     * else the error.
     */
    public void loadAd(String bidToken) {
        AdUnits.load(unitId, bidToken, () -> listener, (l, loaded) -> {
            ids = loaded;
            l.onBannerAdReady(loaded, this);
        }, BannerAdListener::onBannerAdFailed);
    }

    public void loadAd() {
        loadAd(null);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        BannerAdListener l = listener;
        if (l != null && ids != null) l.onBannerAdShow(ids);
    }

    public void destroy() {
        listener = null;
        ids = null;
    }
}
