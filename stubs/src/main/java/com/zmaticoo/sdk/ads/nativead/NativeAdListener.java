// Stand-in for the Maticoo SDK (com.zmaticoo.sdk): only the members this project calls.
package com.zmaticoo.sdk.ads.nativead;

import com.zmaticoo.sdk.base.common.MaticooIds;
import com.zmaticoo.sdk.flow.model.ComponentError;

public class NativeAdListener {
    public void onAdLoaded(MaticooIds ids, NativeAd nativeAd) {
    }

    public void onAdFailedToLoad(MaticooIds ids, ComponentError error) {
    }

    public void onAdDisplayed(MaticooIds ids) {
    }

    public void onAdDisplayFailed(MaticooIds ids, ComponentError error) {
    }

    public void onAdClicked(MaticooIds ids) {
    }
}
