// Stand-in for the Meta Audience Network SDK (com.facebook.ads): only the members this project calls.
package com.facebook.ads;

/**
 * An ad of the SDK (banner view, native ad, interstitial or rewarded video).
 */
public interface Ad {
    void setExtraHints(ExtraHints hints);

    void destroy();
}
