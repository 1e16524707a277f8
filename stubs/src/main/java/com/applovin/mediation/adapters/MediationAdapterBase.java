// Stand-in for the AppLovin MAX SDK: only the members this project calls.
package com.applovin.mediation.adapters;

import com.applovin.sdk.AppLovinSdk;

/**
 * The base of a custom network's adapter: MAX creates it by class name with the SDK instance, and
 * destroys it with the ad it loaded.
 */
public abstract class MediationAdapterBase {
    public MediationAdapterBase(AppLovinSdk sdk) {
    }

    public abstract void onDestroy();
}
