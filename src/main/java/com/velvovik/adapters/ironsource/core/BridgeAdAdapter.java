package com.velvovik.adapters.ironsource.core;

import com.ironsource.mediationsdk.adunit.adapter.internal.BaseAdAdapter;

/**
 * LevelPlay custom ad adapter that serves this SDK's core ad. Each load request gets a BridgeAd
 * (its translator), which carries the show and the ad events.
 */
public class BridgeAdAdapter extends BaseAdAdapter {
    public BridgeAd translator;

    public void setTranslator(BridgeAd translator) {
        this.translator = translator;
    }
}
