// Stand-in for the ironSource Ads SDK (com.unity3d.ironsourceads): only the members this project calls.
package com.unity3d.ironsourceads.banner;

import android.content.Context;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.unity3d.ironsourceads.IronSourceAds;

public final class BannerAdLoader {
    private BannerAdLoader() {
    }

    /**
     * Answers on the main looper: a loaded banner view when the SDK is initialized and the
     * instance id is not empty, else the error. The bid payload (adm) may be null.
     */
    public static void loadAd(final Context context, final String instanceId, String adm, final BannerAdLoaderListener listener) {
        IronSourceAds.post(() -> {
            IronSourceError error = IronSourceAds.checkLoad(instanceId);
            if (error != null) listener.onBannerAdLoadFailed(error);
            else listener.onBannerAdLoaded(new BannerAdView(context, IronSourceAds.nextAdInfo()));
        });
    }
}
