// Stand-in for the Moloco SDK publisher API (com.moloco.sdk.publisher): only the members this project calls.
package com.moloco.sdk.publisher;

/**
 * An ad that loads a unit; the outcome goes to the listener on the main looper.
 */
public interface AdLoad {
    void load(String adUnitId, Listener listener);

    interface Listener {
        void onAdLoadSuccess(MolocoAd ad);

        void onAdLoadFailed(MolocoAdError error);
    }
}
