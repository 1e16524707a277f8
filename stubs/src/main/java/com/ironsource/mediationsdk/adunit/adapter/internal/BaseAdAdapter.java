// Stand-in for the ironSource LevelPlay SDK: only the members this project calls.
package com.ironsource.mediationsdk.adunit.adapter.internal;

import com.ironsource.mediationsdk.adunit.adapter.internal.listener.AdapterAdInteractionListener;
import com.ironsource.mediationsdk.adunit.adapter.internal.listener.AdapterAdListener;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdData;

/**
 * A custom network's ad adapter: LevelPlay creates it and calls these with the instance's data and
 * its own listener.
 */
public abstract class BaseAdAdapter {
    public abstract void loadAd(AdData adData, AdapterAdListener listener);

    public abstract void showAd(AdData adData, AdapterAdInteractionListener listener);

    public abstract void destroyAd(AdData adData);
}
