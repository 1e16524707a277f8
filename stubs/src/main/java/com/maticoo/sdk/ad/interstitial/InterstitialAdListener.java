// Stand-in for the Maticoo SDK (com.maticoo.sdk): only the members this project calls.
package com.maticoo.sdk.ad.interstitial;

import com.maticoo.sdk.ad.AdListener;
import com.zmaticoo.sdk.base.common.MaticooIds;
import com.zmaticoo.sdk.flow.model.ComponentError;

/**
 * Every callback has an empty body, so a subclass overrides only those it handles.
 */
public class InterstitialAdListener extends AdListener {
    public void onAdLoadSuccess(MaticooIds ids) {
    }

    public void onAdLoadFailed(MaticooIds ids, ComponentError error) {
    }

    public void onAdDisplayed(MaticooIds ids) {
    }

    public void onAdDisplayFailed(MaticooIds ids, ComponentError error) {
    }

    public void onAdClicked(MaticooIds ids) {
    }

    public void onAdClosed(MaticooIds ids) {
    }
}
