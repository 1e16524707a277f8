// Stand-in for the Meta Audience Network SDK (com.facebook.ads): only the members this project calls.
package com.facebook.ads;

/**
 * An interstitial or rewarded video ad.
 */
public interface FullScreenAd extends Ad {
    boolean isAdInvalidated();

    boolean show();
}
