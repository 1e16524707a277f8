// Stand-in for the Maticoo SDK (com.maticoo.sdk): only the members this project calls.
package com.maticoo.sdk.ad.banner;

import android.content.Context;
import android.widget.FrameLayout;

import com.maticoo.sdk.MaticooAds;
import com.zmaticoo.sdk.base.common.MaticooIds;
import com.zmaticoo.sdk.flow.model.ComponentError;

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

    public void loadAd(String bidToken) {
        load(bidToken);
    }

    public void loadAd() {
        load(null);
    }

    /**
     * Answers on the main looper: ready when the SDK is initialized and the unit id is not empty,
     * else the error.
     */
    private void load(final String bidToken) {
        MaticooAds.post(() -> {
            BannerAdListener l = listener;
            if (l == null) return;
            MaticooIds loaded = new MaticooIds(bidToken != null, unitId, bidToken);
            ComponentError error = MaticooAds.checkLoad(unitId);
            if (error != null) {
                l.onBannerAdFailed(loaded, error);
                return;
            }
            ids = loaded;
            l.onBannerAdReady(loaded, this);
        });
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
