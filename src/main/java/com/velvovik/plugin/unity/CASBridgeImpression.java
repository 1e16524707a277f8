package com.velvovik.plugin.unity;

import com.velvovik.internal.content.AdSession;

/**
 * The impression handed to the Unity plugin with the shown event.
 */
public final class CASBridgeImpression {
    public final AdSession session;

    public CASBridgeImpression(AdSession session) {
        this.session = session;
    }
}
