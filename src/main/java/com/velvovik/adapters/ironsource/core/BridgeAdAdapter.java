package com.velvovik.adapters.ironsource.core;

import com.ironsource.mediationsdk.adunit.adapter.internal.BaseAdAdapter;
import com.ironsource.mediationsdk.adunit.adapter.internal.listener.AdapterAdInteractionListener;
import com.ironsource.mediationsdk.adunit.adapter.internal.listener.AdapterAdListener;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdData;

import unnamed.MediationError;

/**
 * LevelPlay custom ad adapter that serves this SDK's core ad. Each load request gets a BridgeAd
 * (its translator), which carries the show and the ad events.
 */
public class BridgeAdAdapter extends BaseAdAdapter {
    public BridgeAd translator;

    public void setTranslator(BridgeAd translator) {
        this.translator = translator;
    }

    /**
     * The bridge of the instance's unit loads (or hands over) the core ad.
     */
    @Override
    public void loadAd(AdData adData, AdapterAdListener listener) {
        CoreBridgeRegistry.postLoad(adData, this, listener);
    }

    @Override
    public void showAd(AdData adData, AdapterAdInteractionListener listener) {
        BridgeAd translator = this.translator;
        if (translator == null) {
            listener.onAdShowFailed(1, MediationError.NOT_READY.getMessage());
            return;
        }
        translator.show(listener);
    }

    @Override
    public void destroyAd(AdData adData) {
        BridgeAd translator = this.translator;
        this.translator = null;
        if (translator != null) translator.release();
    }
}
