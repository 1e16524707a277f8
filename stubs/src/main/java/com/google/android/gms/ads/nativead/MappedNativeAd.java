// Stand-in for the Google Mobile Ads SDK (a native ad of a custom mediation adapter).
package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.mediation.MediationNativeAdCallback;
import com.google.android.gms.ads.mediation.NativeAdMapper;

/**
 * A native ad that a custom mediation adapter loaded: the assets of its mapper; it is the callback
 * of the adapter's ad, whose click and impression it reports (the impression once).
 */
public final class MappedNativeAd extends NativeAd implements MediationNativeAdCallback {
    private final NativeAdMapper mapper;

    public MappedNativeAd(String adUnitId, AdListener listener, NativeAdMapper mapper) {
        super(adUnitId, listener);
        this.mapper = mapper;
    }

    @Override
    public String getHeadline() {
        return mapper.getHeadline();
    }

    @Override
    public String getBody() {
        return mapper.getBody();
    }

    @Override
    public String getCallToAction() {
        return mapper.getCallToAction();
    }

    @Override
    public String getAdvertiser() {
        return mapper.getAdvertiser();
    }

    @Override
    public String getStore() {
        return mapper.getStore();
    }

    @Override
    public String getPrice() {
        return mapper.getPrice();
    }

    @Override
    public Double getStarRating() {
        return mapper.getStarRating();
    }

    @Override
    public Image getIcon() {
        return mapper.getIcon();
    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void reportAdImpression() {
        shown();
    }

    @Override
    public void reportAdClicked() {
        clicked();
    }
}
