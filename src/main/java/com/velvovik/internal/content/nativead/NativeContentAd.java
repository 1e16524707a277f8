package com.velvovik.internal.content.nativead;

import android.content.Context;

import com.velvovik.internal.content.AdSession;
import com.velvovik.internal.content.BaseContentAd;
import com.velvovik.internal.content.banner.BannerContentRequest;
import com.velvovik.mediation.MediationNativeAd;
import com.velvovik.mediation.core.MediationAd;
import com.velvovik.plugin.unity.CASBridgeImpression;
import com.velvovik.plugin.unity.UnityBridge;
import com.velvovik.sdk.AdContentListener;
import com.velvovik.sdk.nativead.NativeAdViewBinder;

import unnamed.MediationError;
import unnamed.UnityAdCallback;

/**
 * The app's native ad: loads native content (format 7) and binds the loaded ad to the app's views.
 * Events reach the Unity plugin's callback on the request, the impression also the app's
 * AdContentListener.
 */
public final class NativeContentAd extends BaseContentAd {

    public NativeContentAd(Context context, String managerID) {
        super(context, new BannerContentRequest(7, managerID));
    }

    public UnityAdCallback getUnityCallback() {
        return ((BannerContentRequest) adContent).unityListener;
    }

    /**
     * Shows the loaded ad in the binder's views.
     */
    public void bindView(NativeAdViewBinder binder) {
        binder.setNativeAd((MediationNativeAd) loadedAd, this);
    }

    @Override
    public void onAdLoaded(MediationAd ad) {
        UnityAdCallback callback = getUnityCallback();
        if (callback != null) UnityBridge.dispatch(callback, 1, null, 0);
    }

    @Override
    public void onLoadError(MediationError error) {
        UnityAdCallback callback = getUnityCallback();
        if (callback != null) UnityBridge.dispatch(callback, 2, error.getMessage(), error.code);
    }

    @Override
    public void onAdReady(AdSession session) {
        AdContentListener listener = this.adConfig;
        if (listener != null) listener.onContentReady(session);
        UnityAdCallback callback = getUnityCallback();
        if (callback != null) UnityBridge.dispatch(callback, 3, new CASBridgeImpression(session), 0);
    }

    @Override
    public void handleAdClicked(MediationAd ad) {
        UnityAdCallback callback = getUnityCallback();
        if (callback != null) UnityBridge.dispatch(callback, 6, null, 0);
    }

    @Override
    public void handleAdShowFailed(MediationAd ad, MediationError error) {
        UnityAdCallback callback = getUnityCallback();
        if (callback != null) callback.onShowFailed(error);
    }
}
