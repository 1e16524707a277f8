// Stand-in for the Vungle (Liftoff Monetize) SDK (com.vungle.ads): only the members this project calls.
package com.vungle.ads;

/**
 * An ad of the SDK: full-screen, banner view or native.
 */
public interface BaseAd {
    String getCreativeId();
}
