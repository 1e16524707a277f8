package com.velvovik.adapters.applovin.core;

import android.app.Activity;
import android.os.Bundle;

import com.applovin.mediation.adapter.MaxAdapterError;
import com.velvovik.adapters.applovin.AdapterUtils;
import com.velvovik.internal.AdFormats;
import com.velvovik.internal.content.nativead.NativeAdLoader2;
import com.velvovik.internal.services.Logger;
import com.velvovik.mediation.ContextService;
import com.velvovik.mediation.api.AdLoadCallback;
import com.velvovik.mediation.api.MediationAdListener;
import com.velvovik.mediation.core.AdLoadHandler;
import com.velvovik.mediation.core.MediationAd;
import com.velvovik.mediation.core.MediationRequest;

import unnamed.MediationError;

/**
 * Base of the MAX custom-network adapters that serve this SDK's ads: the load callback of this
 * SDK's ad, it holds the loaded ad and is its show-time listener. Subclasses forward the events
 * to their MAX listener.
 */
public abstract class AdapterBase implements MediationAdListener, AdLoadCallback {
    public final int format;
    public final double basePrice;
    public MediationAd loadedAd;

    public AdapterBase(int format, double basePrice) {
        this.format = format;
        this.basePrice = basePrice;
    }

    /**
     * This SDK's ad has loaded for the request: it is kept and reports its events here.
     */
    public void load(MediationRequest request, MediationAd ad) {
        loadedAd = ad;
        ad.setListener(this);
    }

    @Override
    public void onAdLoaded(NativeAdLoader2 loader, MediationAd ad) {
        load(loader, ad);
    }

    /**
     * The load of this SDK's ad failed: MAX gets the error in MAX's code, and its message.
     */
    @Override
    public void onAdFailedToLoad(NativeAdLoader2 loader, MediationError error) {
        onAdLoadFailed(new MaxAdapterError(AdapterUtils.toMaxErrorCode(error.code), error.getMessage()));
    }

    @Override
    public void onAdLoadStarted(NativeAdLoader2 loader, AdLoadHandler handler) {
    }

    public abstract void onAdLoadFailed(MaxAdapterError error);

    public abstract void onAdShowFailed(MaxAdapterError error);

    public void reset() {
        MediationAd ad = loadedAd;
        loadedAd = null;
        if (ad != null) ad.setListener(null);
    }

    /**
     * Extra info of the ad for the MAX listener.
     */
    public static Bundle buildExtraInfo(MediationAd ad) {
        Bundle bundle = new Bundle();
        String creativeId = ad.getCreativeId();
        if (creativeId != null) bundle.putString("creative_id", creativeId);
        return bundle;
    }

    @Override
    public void onAdClicked(MediationAd ad) {
    }

    @Override
    public void onAdImpression(MediationAd ad) {
    }

    @Override
    public void onAdShowed(MediationAd ad) {
    }

    @Override
    public void onAdClosed(MediationAd ad) {
    }

    @Override
    public void onUserEarnedReward(MediationAd ad) {
    }

    @Override
    public void onAdFailedToShow(MediationError error, MediationAd ad) {
    }

    @Override
    public void onAdExpired(MediationAd ad) {
    }

    /**
     * The current activity; without one the show failure (code 13) is reported.
     */
    @Override
    public Activity getActivity(MediationAd ad) {
        Activity activity = Logger.contextService.getActivity();
        if (activity == null) onAdFailedToShow(new MediationError(13, null), ad);
        return activity;
    }

    @Override
    public ContextService getContextService() {
        return Logger.contextService;
    }

    @Override
    public String getPlacement() {
        return null;
    }

    @Override
    public int getFormat() {
        return format;
    }

    @Override
    public String getLogTag() {
        return AdFormats.getName(format) + " > MAX";
    }
}
