// Stand-in for the Vungle (Liftoff Monetize) SDK (com.vungle.ads): only the members this project calls.
package com.vungle.ads;

/**
 * Options of a full-screen ad (none are set by this project).
 */
public final class AdConfig {
}
