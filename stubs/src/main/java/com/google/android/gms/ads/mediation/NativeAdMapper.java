// Stand-in for the Google Mobile Ads SDK: only the members this project calls.
package com.google.android.gms.ads.mediation;

import android.view.View;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * The assets of a native ad that a custom mediation adapter gives to the SDK.
 */
public abstract class NativeAdMapper {
    private String headline;
    private String advertiser;
    private String body;
    private String callToAction;
    private String price;
    private String store;
    private Double starRating;
    private NativeAd.Image icon;
    /**
     * The override flags, aspect ratio, video flag and media view are stored but never read in
     * this stub, unlike the SDK's NativeAdMapper, which has getters for them.
     */
    private boolean overrideClickHandling;
    private boolean overrideImpressionRecording;
    private float mediaContentAspectRatio;
    private boolean hasVideoContent;
    private View mediaView;

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    public void setAdvertiser(String advertiser) {
        this.advertiser = advertiser;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setCallToAction(String callToAction) {
        this.callToAction = callToAction;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setStore(String store) {
        this.store = store;
    }

    public void setStarRating(Double starRating) {
        this.starRating = starRating;
    }

    public void setIcon(NativeAd.Image icon) {
        this.icon = icon;
    }

    public void setOverrideClickHandling(boolean override) {
        overrideClickHandling = override;
    }

    public void setOverrideImpressionRecording(boolean override) {
        overrideImpressionRecording = override;
    }

    public void setMediaContentAspectRatio(float ratio) {
        mediaContentAspectRatio = ratio;
    }

    public void setHasVideoContent(boolean hasVideo) {
        hasVideoContent = hasVideo;
    }

    public void setMediaView(View view) {
        mediaView = view;
    }

    public String getHeadline() {
        return headline;
    }

    public String getAdvertiser() {
        return advertiser;
    }

    public String getBody() {
        return body;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public String getPrice() {
        return price;
    }

    public String getStore() {
        return store;
    }

    public Double getStarRating() {
        return starRating;
    }

    public NativeAd.Image getIcon() {
        return icon;
    }
}
