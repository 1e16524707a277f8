// Stand-in for the ironSource LevelPlay SDK: only the members this project calls.
package com.ironsource.mediationsdk.adunit.adapter.listener;

import android.view.View;
import android.widget.FrameLayout;

import com.ironsource.mediationsdk.adunit.adapter.internal.listener.AdapterAdListener;

public interface BannerAdListener extends AdapterAdListener {
    void onAdLoadSuccess(View view, FrameLayout.LayoutParams layoutParams);
}
