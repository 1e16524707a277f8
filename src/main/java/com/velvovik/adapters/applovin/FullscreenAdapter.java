/*
 * Loads and shows a MAX fullscreen ad in the format given to the constructor, using
 * MaxFullscreenAdImpl. load builds the ad for the request's unit id, sets extra parameters, keeps
 * the ad in fullscreenAd and starts loading; the first onAdLoaded hands this adapter to the
 * request. show then displays the stored ad in the activity taken from the listener's
 * ContextServiceImpl. Reward, click and close events reach the listener through the MAX callbacks.
 */
package com.velvovik.adapters.applovin;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.NonNull;

import com.applovin.impl.c3;
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;
import com.applovin.impl.sdk.l;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.sdk.AppLovinSdk;
import com.velvovik.adapters.applovin.core.CoreUtils;
import com.velvovik.internal.content.nativead.NativeAdLoader2;
import com.velvovik.internal.mediation.ContextServiceImpl;
import com.velvovik.internal.services.Logger;
import com.velvovik.mediation.ContextService;
import com.velvovik.mediation.api.MediationAdListener;
import com.velvovik.mediation.core.MediationRequest;
import com.velvovik.mediation.core.FullscreenAdContent;
import com.velvovik.mediation.core.FullscreenAdRequest;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.w;

import java.util.List;

import unnamed.MediationError;
import unnamed.RequestSettings;

public class FullscreenAdapter extends BaseAdListener2 implements FullscreenAdContent, MaxFullscreenAdImpl.a, MaxRewardedAdListener {

    /**
     * Passed to MaxFullscreenAdImpl in createAd, together with its label.
     */
    public final MaxAdFormat adFormat;
    public MaxFullscreenAdImpl fullscreenAd;

    public FullscreenAdapter(MaxAdFormat format) {
        adFormat = format;
    }

    /**
     * Fails with NOT_READY when nothing has been loaded or after destroy. A placement or
     * custom-data lookup that throws is treated as null, so the ad is still shown.
     */
    @Override
    public final void show(@NonNull MediationAdListener adCallback) {
        MaxFullscreenAdImpl fullscreenAd = this.fullscreenAd;
        if (fullscreenAd == null) {
            adCallback.onAdFailedToShow(MediationError.NOT_READY, this);
            return;
        }

        // For RewardedAdapter instances with a user id, the id is set on the AppLovin SDK settings
        // for the listener's application context before showAd runs.
        if (this instanceof RewardedAdapter) {
            String userId = RequestSettings.INSTANCE.userId;
            if (userId != null) {
                AppLovinSdk.getInstance(((ContextServiceImpl) adCallback.getContextService()).getApplicationContext())
                        .getSettings().setUserIdentifier(userId);
            }
        }

        String placement = null;
        try {
            placement = adCallback.getPlacement();
        } catch (Throwable ignored) {
        }
        String customData = null;
        try {
            customData = adCallback.getCustomData();
        } catch (Throwable ignored) {
        }

        fullscreenAd.showAd(placement, customData, ((ContextServiceImpl) adCallback.getContextService()).getActivity());
        // onAdShowed is reported right after showAd is called, since the base onAdDisplayed
        // callback only null-checks its argument.
        adCallback.onAdShowed(this);
    }

    @Override
    public final void destroy() {
        super.destroy();

        MaxFullscreenAdImpl ad = this.fullscreenAd;
        if (ad != null) ad.destroy();
        this.fullscreenAd = null;
    }

    /**
     * This adapter is passed to MaxFullscreenAdImpl as its MaxFullscreenAdImpl.a callback, which
     * provides the activity. It returns null when no listener or context service is attached.
     */
    @Override
    public final Activity getActivity() {
        MediationAdListener adCallback = getListener();
        if (adCallback != null) {
            ContextService contextService = adCallback.getContextService();
            if (contextService != null) {
                return ((ContextServiceImpl) contextService).getActivity();
            }
        }
        return null;
    }

    /**
     * Overridable factory that builds the ad with adFormat, its label, the value returned by
     * instance.a() and the application. A null unit id or a null SDK value throws.
     */
    public MaxFullscreenAdImpl createAd(Application application, String adUnitId) {
        adUnitId.getClass();
        String formatLabel = this.adFormat.getLabel();
        AppLovinSdk instance = AppLovinSdk.getInstance(application);
        instance.getClass();
        l sdk = instance.a();
        sdk.getClass();
        return new MaxFullscreenAdImpl(adUnitId, adFormat, this, formatLabel, sdk, application);
    }

    @Override
    public final void onAdLoaded(@NonNull MaxAd ad) {
        ad.getClass();
        super.onAdLoaded(ad);
        MediationRequest request = this.loadRequest;
        // Only the first load result per request reaches onAdLoaded. loadRequest is
        // cleared right after.
        if (request == null) return;
        this.loadRequest = null;
        // When the loaded ad is a c3, w.setMaxAdValue is called on it with key susaode and value 0
        // before the request is told of the load.
        c3 alAd = ad instanceof c3 ? (c3) ad : null;
        if (alAd != null) {
            w.setMaxAdValue(alAd, "susaode", 0);
        }
        ((FullscreenAdRequest) request).onAdLoaded(this);
    }

    @Override
    public void onUserRewarded(@NonNull MaxAd ad, @NonNull MaxReward reward) {
        ad.getClass();
        reward.getClass();
        MediationAdListener adCallback = getListener();
        if (adCallback != null) {
            adCallback.onUserEarnedReward(this);
        }
    }

    @Override
    public final void load(MediationRequest request) {
        request.getClass();
        this.loadRequest = request;
        Application application = Logger.INSTANCE.getApplication();
        NativeAdLoader2 loader = (NativeAdLoader2) request;
        MaxFullscreenAdImpl fullscreenAd = createAd(application, loader.unitId);
        fullscreenAd.setListener(this);
        fullscreenAd.setRevenueListener(this);
        // Disable internal mediation auto-request system
        fullscreenAd.setExtraParameter("disable_auto_retries", "true");
        String contentUrl = RequestSettings.INSTANCE.contentUrl;
        if (contentUrl != null) {
            fullscreenAd.setExtraParameter("content_url", contentUrl);
        }
        String darkMode = CoreUtils.darkMode;
        if (darkMode != null) {
            fullscreenAd.setExtraParameter("dark_mode", darkMode);
        }

        // A bid floor is sent only when AdapterUtils returns one; the local cas_floor parameter
        // then carries the loader's bidPrice.
        String bidFloor = AdapterUtils.getBidFloorParameter(request);
        if (bidFloor != null) {
            fullscreenAd.setExtraParameter("jC7Fp", bidFloor);
            fullscreenAd.setLocalExtraParameter("cas_floor", loader.bidPrice);
        }
        // Enabled names are set to "true" and disabled names to "false" afterwards, so a name in
        // both lists is last set to "false".
        List<String> enabledNames = AdapterUtils.getEnabledParameters(request);
        if (enabledNames != null) {
            for (String name : enabledNames) {
                fullscreenAd.setExtraParameter(name, "true");
            }
        }
        List<String> disabledNames = AdapterUtils.getDisabledParameters(request);
        if (disabledNames != null) {
            for (String name : disabledNames) {
                fullscreenAd.setExtraParameter(name, "false");
            }
        }

        // The ad is stored before loadAd, so show and destroy can reach it once loading has
        // started.
        this.fullscreenAd = fullscreenAd;
        fullscreenAd.loadAd();
    }

}
