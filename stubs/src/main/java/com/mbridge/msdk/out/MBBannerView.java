// Stand-in for the Mintegral SDK (com.mbridge.msdk.out.MBBannerView): only the members this project calls.
package com.mbridge.msdk.out;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.mbridge.msdk.MBridgeSDK;

/**
 * A banner view of one unit. The load answers on the main looper; the impression is reported when
 * the view is attached to a window, and a click on the view is the user's click.
 */
public class MBBannerView extends FrameLayout implements View.OnClickListener {
    private MBridgeIds ids;
    private BannerAdListener listener;
    private boolean loaded;

    public MBBannerView(Context context) {
        super(context);
        setOnClickListener(this);
    }

    public void init(String placementId, String unitId) {
        ids = new MBridgeIds(placementId, unitId);
    }

    public void setBannerAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        MBridgeSDK.MAIN.post(new Runnable() {
            @Override
            public void run() {
                String error = MBridgeSDK.loadError(ids.unitId);
                loaded = error == null;
                BannerAdListener l = listener;
                if (l == null) return;
                if (error != null) l.onLoadFailed(ids, error);
                else l.onLoadSuccessed(ids);
            }
        });
    }

    public void loadFromBid(String token) {
        load();
    }

    public String getCreativeIdWithUnitId() {
        return loaded ? "creative_" + ids.unitId : null;
    }

    public void release() {
        listener = null;
        loaded = false;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (loaded && listener != null) listener.onLogImpression(ids);
    }

    @Override
    public void onClick(View view) {
        if (loaded && listener != null) listener.onClick(ids);
    }
}
