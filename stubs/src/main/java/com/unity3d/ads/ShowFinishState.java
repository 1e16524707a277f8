// Stand-in for the Unity Ads SDK (com.unity3d.ads): only the members this project calls.
package com.unity3d.ads;

/**
 * How a full-screen ad ended: watched to the end, or closed before.
 */
public enum ShowFinishState {
    COMPLETED,
    SKIPPED
}
