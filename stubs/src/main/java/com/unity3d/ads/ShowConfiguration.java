// Stand-in for the Unity Ads SDK (com.unity3d.ads): only the members this project calls.
package com.unity3d.ads;

/**
 * Options of a show (none are used here).
 */
public final class ShowConfiguration {
    private ShowConfiguration() {
    }

    public static final class Builder {
        public ShowConfiguration build() {
            return new ShowConfiguration();
        }
    }
}
