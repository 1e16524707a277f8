// Stand-in for the Mintegral SDK (com.mbridge.msdk.out.MBSplashHandler): only the members this project calls.
package com.mbridge.msdk.out;

import android.view.View;
import android.view.ViewGroup;

import com.mbridge.msdk.MBridgeSDK;

/**
 * A splash ad of one unit: preLoad answers on the main looper, show draws into the container and
 * reports the show; the user's click and close come from MBridgeSDK.
 */
public class MBSplashHandler implements MBridgeSDK.UserActions {
    private final MBridgeIds ids;
    private MBSplashLoadListener loadListener;
    private MBSplashShowListener showListener;
    private boolean loaded;

    public MBSplashHandler(String placementId, String unitId) {
        ids = new MBridgeIds(placementId, unitId);
    }

    public void setSplashLoadListener(MBSplashLoadListener listener) {
        loadListener = listener;
    }

    public void setSplashShowListener(MBSplashShowListener listener) {
        showListener = listener;
    }

    public void preLoad() {
        MBridgeSDK.MAIN.post(new Runnable() {
            @Override
            public void run() {
                String error = MBridgeSDK.loadError(ids.unitId);
                loaded = error == null;
                MBSplashLoadListener l = loadListener;
                if (l == null) return;
                if (error != null) l.onLoadFailed(ids, error, 1);
                else l.onLoadSuccessed(ids, 1);
            }
        });
    }

    public void preLoadByToken(String token) {
        preLoad();
    }

    public boolean isReady(String placementId) {
        return loaded;
    }

    public void show(ViewGroup container, String placementId) {
        MBSplashShowListener l = showListener;
        if (!loaded) {
            if (l != null) l.onShowFailed(ids, "Ad is not ready");
            return;
        }
        loaded = false;
        // A blank View goes into the container instead of the splash creative the SDK draws, and
        // the ad's click and close arrive only through click() and close() below.
        container.addView(new View(container.getContext()));
        MBridgeSDK.setShownAd(this);
        if (l != null) l.onShowSuccessed(ids);
    }

    public String getCreativeIdWithUnitId() {
        return loaded ? "creative_" + ids.unitId : null;
    }

    public void onDestroy() {
        loadListener = null;
        showListener = null;
        loaded = false;
    }

    @Override
    public void click() {
        if (showListener != null) showListener.onAdClicked(ids);
    }

    @Override
    public void close(boolean completed) {
        if (showListener != null) showListener.onDismiss(ids, 1);
    }
}
