// Stand-in for the Maticoo SDK (com.maticoo.sdk): only the members this project calls.
package com.maticoo.sdk.ad.banner;

import android.view.View;

import com.zmaticoo.sdk.base.common.MaticooIds;
import com.zmaticoo.sdk.flow.model.ComponentError;

public class BannerAdListener {
    public void onBannerAdReady(MaticooIds ids, View view) {
    }

    public void onBannerAdFailed(MaticooIds ids, ComponentError error) {
    }

    public void onBannerAdShow(MaticooIds ids) {
    }

    public void onBannerAdShowFailed(MaticooIds ids, ComponentError error) {
    }

    public void onBannerAdClicked(MaticooIds ids) {
    }
}
