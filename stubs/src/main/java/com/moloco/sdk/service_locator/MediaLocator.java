// Stand-in for a Moloco SDK internal class: empty members of the signatures this project calls.
package com.moloco.sdk.service_locator;

public abstract class MediaLocator {
    public static com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.j getMediaManager() {
        return null;
    }

    public static com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.k getMediaConfig() {
        return null;
    }
}
