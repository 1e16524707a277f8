package com.velvovik.internal.content.banner;

import android.content.Context;
import android.view.View;

import com.velvovik.internal.content.AdSession;
import com.velvovik.internal.content.BaseContentAd;
import com.velvovik.mediation.core.BannerAdContent;
import com.velvovik.mediation.core.BannerAdRequest;
import com.velvovik.mediation.core.MediationAd;
import com.velvovik.plugin.unity.CASBridgeImpression;
import com.velvovik.plugin.unity.UnityBridge;
import com.velvovik.sdk.AdContentListener;

import unnamed.BannerSize;
import unnamed.MediationError;
import unnamed.UnityAdCallback;

/**
 * The app's banner ad: loads a banner of the given size (leaderboard and MREC sizes load as their
 * own formats) and gives the loaded banner's view (a native ad has none). Events reach the Unity plugin's callback on the
 * request, the impression also the app's AdContentListener.
 */
public class BannerContentAd extends BaseContentAd {
    public View view;

    public BannerContentAd(Context context, String managerID, BannerSize size) {
        this(context, new BannerContentRequest(2, managerID));
        BannerContentRequest request = (BannerContentRequest) adContent;
        request.onSetupContent(size);
        if (request.sizeType == 1) request.adType = 3;
        else if (request.sizeType == 2) request.adType = 4;
    }

    protected BannerContentAd(Context context, BannerContentRequest request) {
        super(context, request);
    }

    public UnityAdCallback getUnityCallback() {
        return ((BannerContentRequest) adContent).unityListener;
    }

    /**
     * The gap after a dismissed screen ad holds back screen ads only: a banner's or native ad's
     * loaded callback is not delayed by it.
     */
    @Override
    public int getCooldownTime() {
        return 0;
    }

    @Override
    public void onAdLoaded(MediationAd ad) {
        if (ad instanceof BannerAdContent) {
            view = ((BannerAdContent) ad).createView((BannerAdRequest) adContent, this);
        }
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

    @Override
    public void destroy() {
        super.destroy();
        view = null;
    }
}
