/*
 * Loads and serves a MaxAdView banner for one request. load picks the MAX format from the
 * request's size id, builds an adaptive configuration when the size is adaptive or inline, sets
 * extra parameters, stops auto refresh and starts a single load. onAdLoaded, reached through the
 * MAX listener, checks the loaded format against the requested ad type, resizes the view to the
 * served size and hands this adapter to the request. createView then returns that same view and
 * replays an impression that arrived before any listener was attached. The request is held in
 * loadRequest from load until the first load result.
 */
package com.velvovik.adapters.applovin;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.applovin.impl.c3;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxAdViewConfiguration;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdkUtils;
import com.velvovik.adapters.applovin.core.CoreUtils;
import com.velvovik.internal.content.banner.BannerContentRequest;
import com.velvovik.internal.content.nativead.NativeAdLoader2;
import com.velvovik.mediation.api.MediationAdListener;
import com.velvovik.mediation.core.MediationRequest;
import com.velvovik.mediation.core.BannerAdContent;
import com.velvovik.mediation.core.BannerAdRequest;
import com.velvovik.sdk.base.TaskDispatcher;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.w;

import java.util.List;

import unnamed.BannerSize;
import unnamed.MediationError;
import kotlin.jvm.internal.Intrinsics;
import unnamed.RequestSettings;
import unnamed.StringBuilderUtils;

public final class BannerAdapter extends BaseAdListener2 implements BannerAdContent, MaxAdViewAdListener {
    /**
     * Set when revenue is paid while no listener is attached, so createView can report that
     * impression later; it is cleared by a load result and after it is reported.
     */
    public boolean pendingImpression;
    /**
     * Created in load and returned by createView; it is null before load and after destroy, and
     * onAdLoaded treats null as a destroyed view.
     */
    public MaxAdView adView;

    /**
     * The view comes from an earlier load, and the request argument is only null-checked. Calling
     * this before load or after destroy throws a NullPointerException on the adView check.
     */
    @Override
    public final View createView(BannerAdRequest request, MediationAdListener listener) {
        request.getClass();
        listener.getClass();
        if (this.pendingImpression) {
            this.pendingImpression = false;
            listener.onAdImpression(this);
        }

        MaxAdView bannerView = this.adView;
        bannerView.getClass();
        return bannerView;
    }

    @Override
    public final void destroy() {
        super.destroy();

        MaxAdView bannerView = adView;
        if (bannerView != null) {
            TaskDispatcher.post(() -> bannerView.destroy());
            this.adView = null;
        }
    }

    /**
     * Collapsing an expanded banner is reported as a close, pairing with onAdExpanded, which
     * reports the expansion as shown.
     */
    @Override
    public final void onAdCollapsed(MaxAd maxAd) {
        maxAd.getClass();
        MediationAdListener adCallback = getListener();
        if (adCallback != null) {
            adCallback.onAdClosed(this);
        }
    }

    @Override
    public final void onAdExpanded(MaxAd maxAd) {
        maxAd.getClass();
        MediationAdListener adCallback = getListener();
        if (adCallback != null) {
            adCallback.onAdShowed(this);
        }
    }

    /**
     * super.onAdLoaded builds loadedAd while loadRequest is still set. This override then clears
     * the request, so only the first load result for a request goes further.
     */
    @Override
    public final void onAdLoaded(@NonNull MaxAd maxAd) {
        maxAd.getClass();
        super.onAdLoaded(maxAd);
        MediationRequest request = this.loadRequest;
        if (request == null) return;
        this.loadRequest = null;
        pendingImpression = false;

        // If destroy ran while the load was in flight, the result is reported as a load error with
        // code 0 and the adapter destroys itself.
        View bannerView = adView;
        if (bannerView == null) {
            CoreUtils.reportLoadError(maxAd, new MediationError(0, "Ad loaded after View was destroyed"), request);
            destroy();
            return;
        }

        MaxAdFormat format = maxAd.getFormat();
        boolean isMrec = Intrinsics.areEqual(format, MaxAdFormat.MREC);
        NativeAdLoader2 loader = (NativeAdLoader2) request;
        // Ad type 4 is the medium rectangle
        if (isMrec != (loader.adType == 4)) {
            // Example: an MREC served for a request with adType 2 gives isMrec true and a false
            // adType test, so the error names the served format and BANNER plus the ad unit id,
            // and is reported with code 10.
            StringBuilder builder = new StringBuilder("Incorrect format (");
            StringBuilderUtils.appendWithSuffix(format, builder, ") loaded for (");
            String adTypeName;
            switch (loader.adType) {
                case 1:
                    adTypeName = "APP_OPEN";
                    break;
                case 2:
                    adTypeName = "BANNER";
                    break;
                case 3:
                    adTypeName = "INLINE_BANNER";
                    break;
                case 4:
                    adTypeName = "MEDIUM_RECTANGLE";
                    break;
                case 5:
                    adTypeName = "INTERSTITIAL";
                    break;
                case 6:
                    adTypeName = "REWARDED";
                    break;
                case 7:
                    adTypeName = "NATIVE";
                    break;
                default:
                    throw null;
            }
            String message = builder.append(adTypeName).append(") ad. Please verify if the ad unit ID (")
                    .append(maxAd.getAdUnitId())
                    .append(") is assigned to the correct ad format.").toString();
            CoreUtils.reportLoadError(maxAd, new MediationError(10, message), request);
            destroy();
            return;
        }


        // A ZERO size leaves the layout from load untouched. Otherwise the dp size is converted to
        // pixels on the banner view; for example, 320x50 dp at density 2 becomes 640x100 px.
        AppLovinSdkUtils.Size size = maxAd.getSize();
        if (!Intrinsics.areEqual(size, AppLovinSdkUtils.Size.ZERO)) {
            ViewGroup.LayoutParams layoutParams = bannerView.getLayoutParams();

            layoutParams.width = AppLovinSdkUtils.dpToPx(bannerView.getContext(), size.getWidth());
            layoutParams.height = AppLovinSdkUtils.dpToPx(bannerView.getContext(), size.getHeight());
            bannerView.setLayoutParams(layoutParams);

            // When the ad's view from z() is missing or has no parent, the dp width and height go
            // to w.setMaxAdValue under ad_view_width and ad_view_height. Otherwise the pixel sizes
            // just set on the banner are copied onto that view's layout params.
            c3 applovinAd = maxAd instanceof c3 ? (c3) maxAd : null;
            if (applovinAd != null) {
                View view = applovinAd.z();
                if (view == null || view.getParent() == null) {
                    w.setMaxAdValue(applovinAd, "ad_view_width", size.getWidth());
                    w.setMaxAdValue(applovinAd, "ad_view_height", size.getHeight());
                } else {
                    ViewGroup.LayoutParams loadedLayoutParams = view.getLayoutParams();
                    loadedLayoutParams.width = layoutParams.width;
                    loadedLayoutParams.height = layoutParams.height;
                    view.setLayoutParams(loadedLayoutParams);
                }
            }
        }

        ((BannerContentRequest) loader).onContentLoaded(this, null);
    }

    /**
     * An impression paid before any listener is attached is remembered here for createView. super
     * still reports the revenue, and it reports the impression when a listener exists.
     */
    @Override
    public final void onAdRevenuePaid(MaxAd maxAd) {
        maxAd.getClass();
        if (getListener() == null) {
            pendingImpression = true;
        }
        super.onAdRevenuePaid(maxAd);
    }

    /**
     * The request is stored first so the load callbacks can find it. It must be both a
     * NativeAdLoader2 and a BannerContentRequest, or the casts throw.
     */
    @Override
    public final void load(MediationRequest request) {
        MaxAdFormat adFormat;
        request.getClass();
        this.loadRequest = request;
        NativeAdLoader2 loader = (NativeAdLoader2) request;
        BannerContentRequest bannerRequest = (BannerContentRequest) loader;
        // Size ids: 0 - banner, 1 - leaderboard, 2 - medium rectangle
        switch (bannerRequest.sizeType) {
            case 0:
                adFormat = MaxAdFormat.BANNER;
                break;

            case 2:
                adFormat = MaxAdFormat.MREC;
                break;

            case 1:
                adFormat = MaxAdFormat.LEADER;
                break;

            // Any other sizeType fails with code 10 before a view is created.
            default:
                loader.onError(new MediationError(10, "Not supported ad size " + bannerRequest.size));
                return;
        }

        MaxAdViewConfiguration configuration;
        BannerSize adSize = bannerRequest.size;
        boolean isInline = adSize.isInline();
        // Adaptive or inline sizes get a configuration with the requested width. Inline also caps
        // the height at maxHeight, while anchored passes -1. Fixed sizes pass a null
        // configuration.
        if (adSize.isAdaptive() || isInline) {
            configuration = MaxAdViewConfiguration
                    .builder()
                    .setAdaptiveType(isInline ? MaxAdViewConfiguration.AdaptiveType.INLINE
                            : MaxAdViewConfiguration.AdaptiveType.ANCHORED)
                    .setAdaptiveWidth(adSize.width)
                    .setInlineMaximumHeight(isInline ?
                            adSize.maxHeight : -1)
                    .build();
        } else {
            configuration = null;
        }

        MaxAdView view = new MaxAdView(loader.unitId, adFormat, configuration);
        String placement = loader.getPlacement();
        if (placement != null) {
            view.setPlacement(placement);
        }
        view.setListener(this);
        view.setRevenueListener(this);
        view.setBackgroundColor(Color.TRANSPARENT);
        view.setLayoutParams(bannerRequest.createLayoutParams());
        if (adFormat == MaxAdFormat.BANNER) {
            view.setExtraParameter("force_banner", "true");
        }
        // Past the switch, sizeType can only be 0, 1 or 2; it is passed along with the chosen
        // format as a local parameter.
        view.setLocalExtraParameter("cas_banner_size_id", bannerRequest.sizeType);
        // Disable internal mediation auto-request system
        view.setExtraParameter("disable_auto_retries", "true");
        view.setExtraParameter("allow_pause_auto_refresh_immediately", "true");
        view.setExtraParameter("disable_precache", "true");
        String contentUrl = RequestSettings.INSTANCE.contentUrl;
        if (contentUrl != null) {
            view.setExtraParameter("content_url", contentUrl);
        }
        String darkMode = CoreUtils.darkMode;
        if (darkMode != null) {
            view.setExtraParameter("dark_mode", darkMode);
        }

        // A bid floor is sent only when AdapterUtils returns one; the local cas_floor parameter
        // then carries the loader's bidPrice.
        String bidFloor = AdapterUtils.getBidFloorParameter(request);
        if (bidFloor != null) {
            view.setExtraParameter("jC7Fp", bidFloor);
            view.setLocalExtraParameter("cas_floor", loader.bidPrice);
        }
        // Enabled names are set to "true" first and disabled names to "false" after, so a name in
        // both lists is last set to "false".
        List<String> enabledNames = AdapterUtils.getEnabledParameters(request);
        if (enabledNames != null) {
            for (String name : enabledNames) {
                view.setExtraParameter(name, "true");
            }
        }
        List<String> disabledNames = AdapterUtils.getDisabledParameters(request);
        if (disabledNames != null) {
            for (String name : disabledNames) {
                view.setExtraParameter(name, "false");
            }
        }

        // adView is assigned after all setup and before loadAd, so onAdLoaded and destroy find the
        // view once loading starts.
        this.adView = view;

        // Auto refresh is stopped, so this view performs only the single load started here.
        view.stopAutoRefresh();
        view.loadAd();
    }
}
