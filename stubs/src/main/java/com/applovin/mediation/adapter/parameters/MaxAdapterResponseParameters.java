// Stand-in for the AppLovin MAX SDK: only the members this project calls.
package com.applovin.mediation.adapter.parameters;

/**
 * What MAX passes to a custom network's adapter with a load: the placement id set up for the ad
 * unit on the custom network.
 */
public interface MaxAdapterResponseParameters {
    String getThirdPartyAdPlacementId();
}
