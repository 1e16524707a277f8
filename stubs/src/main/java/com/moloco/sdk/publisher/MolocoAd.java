// Stand-in for the Moloco SDK publisher API (com.moloco.sdk.publisher): only the members this project calls.
package com.moloco.sdk.publisher;

/**
 * A loaded ad as the callbacks report it.
 */
public final class MolocoAd {
    private final String creativeId;

    public MolocoAd(String adUnitId) {
        creativeId = "crid-" + adUnitId;
    }

    public String getCreativeId() {
        return creativeId;
    }
}
