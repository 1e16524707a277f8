/*
 * Wraps a loaded Google full-screen ad, an AppOpenAd when type is 0 or an InterstitialAd for any
 * other type, stored as an Object in ad and cast back by type in show and destroy. The load
 * callbacks set ad and wrapper after construction, so both must be in place before show or destroy
 * runs. show sets one GoogleFullScreenCallback as both content and paid-event listener and shows
 * the ad on the listener's activity. destroy removes the content callback and releases the bridge.
 */
package com.velvovik.adapters.google;

import android.app.Activity;

import com.velvovik.adapters.google.wrapper.MediationBridge;
import com.velvovik.mediation.api.MediationAdListener;
import com.velvovik.mediation.core.FullscreenAdContent;
import com.velvovik.mediation.core.MediationAdBase;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public final class FullScreenAd2 extends MediationAdBase
    implements FullscreenAdContent {

    // 0 wraps an AppOpenAd, any other value an InterstitialAd
    public final int type;

    public FullScreenAd2(int type) {
        super();
        this.type = type;
    }

    public Object ad;
    public MediationBridge wrapper;

    @Override
    public final void show(MediationAdListener listener) {
        switch (type) {
            case 0: {
                AppOpenAd ad = (AppOpenAd) this.ad;
                // When the listener supplies no activity, show returns without showing the ad and
                // without reporting anything to the listener.
                Activity activity = listener.getActivity(this);
                if (activity != null) {
                    GoogleFullScreenCallback callback = new GoogleFullScreenCallback(0, this, wrapper);
                    ad.setFullScreenContentCallback(callback);
                    ad.setOnPaidEventListener(callback);
                    ad.setImmersiveMode(true);
                    ad.show(activity);
                }
                break;
            }
            default: {
                InterstitialAd ad = (InterstitialAd) this.ad;
                Activity activity = listener.getActivity(this);
                if (activity != null) {
                    GoogleFullScreenCallback callback = new GoogleFullScreenCallback(0, this, wrapper);
                    ad.setFullScreenContentCallback(callback);
                    ad.setOnPaidEventListener(callback);
                    ad.setImmersiveMode(true);
                    ad.show(activity);
                }
            }
        }
    }

    @Override
    public final void destroy() {
        switch (type) {
            case 0: {
                super.destroy();
                ((AppOpenAd) ad).setFullScreenContentCallback(null);
                // Clearing wrapper after destroyAd leaves a later destroy with no bridge to
                // release, though the cast and callback reset still run.
                MediationBridge bridge = wrapper;
                if (bridge != null) bridge.destroyAd();
                wrapper = null;
                break;
            }
            default: {
                super.destroy();
                ((InterstitialAd) ad).setFullScreenContentCallback(null);
                MediationBridge bridge = wrapper;
                if (bridge != null) bridge.destroyAd();
                wrapper = null;
            }
        }

    }
}
