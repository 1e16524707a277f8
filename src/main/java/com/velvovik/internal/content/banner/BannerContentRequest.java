package com.velvovik.internal.content.banner;

import android.content.Context;
import android.view.ViewGroup;

import com.velvovik.internal.content.nativead.NativeAdLoader2;
import com.velvovik.internal.services.Logger;
import com.velvovik.mediation.core.BannerAdRequest;
import com.velvovik.mediation.core.NativeAdRequest;

import unnamed.BannerSize;
import unnamed.UnityAdCallback;

/**
 * Request of a banner (formats 2 to 4) or a native ad (7). The banner size decides sizeType:
 * 0 banner, 1 leaderboard, 2 MREC, 3 thin.
 */
public class BannerContentRequest extends NativeAdLoader2 implements BannerAdRequest, NativeAdRequest {
    public BannerSize size = new BannerSize(320, 50, 0, 0);
    public int sizeType;
    /**
     * The Unity plugin's callback of the banner or native ad.
     */
    public UnityAdCallback unityListener;
    /**
     * Corner of the network's ad choices icon on a native ad: 0 top-left, 1 top-right, 2
     * bottom-right, 3 bottom-left.
     */
    public int adChoicesPosition = 1;

    public BannerContentRequest(int adType, String casId) {
        super(adType, casId);
    }

    @Override
    public void onSetupContent(BannerSize size) {
        this.size = size;
        if (size.height >= 250) sizeType = 2;
        else if (size.height >= 90) sizeType = 1;
        else if (size.height < 50) sizeType = 3;
        else sizeType = 0;
    }

    @Override
    public void copyFrom(NativeAdLoader2 loader) {
        super.copyFrom(loader);
        if (loader instanceof BannerContentRequest) {
            size = ((BannerContentRequest) loader).size;
            sizeType = ((BannerContentRequest) loader).sizeType;
            adChoicesPosition = ((BannerContentRequest) loader).adChoicesPosition;
        }
    }

    /**
     * A cached bid fits only a request of the same size type.
     */
    @Override
    public boolean isCompatibleWith(NativeAdLoader2 other) {
        return other instanceof BannerContentRequest && ((BannerContentRequest) other).sizeType == sizeType;
    }

    /**
     * Params of the banner container: full width for adaptive and inline sizes (inline wraps its
     * height), otherwise the fixed size.
     */
    public ViewGroup.LayoutParams createLayoutParams() {
        BannerSize size = this.size;
        if (size.isAdaptive()) {
            return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    size.getHeightPixels(Logger.contextService.getContext()));
        }
        if (size.isInline()) {
            return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return createFixedLayoutParams();
    }

    /**
     * Params of the standard size of sizeType in pixels: 320x50, 728x90, 300x250, or the
     * requested size for a thin banner.
     */
    public ViewGroup.LayoutParams createFixedLayoutParams() {
        int width;
        int height;
        switch (sizeType) {
            case 1:
                width = 728;
                height = 90;
                break;
            case 2:
                width = 300;
                height = 250;
                break;
            case 3:
                width = size.width;
                height = size.height;
                break;
            default:
                width = 320;
                height = 50;
        }
        Context context = Logger.contextService.getContext();
        float density = context.getResources().getDisplayMetrics().density;
        return new ViewGroup.LayoutParams((int) (width * density + 0.5f), (int) (height * density + 0.5f));
    }
}
