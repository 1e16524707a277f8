package com.velvovik.internal.content;

import com.moloco.sdk.internal.error.b;
import com.moloco.sdk.internal.services.x;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.k;

import unnamed.NetworkClient;

/**
 * Merged class of two helpers that the Moloco service locators build: the crash report uploader
 * (network client and endpoint, which may be null), and the media helper whose media config,
 * connectivity, error handler and network client are set after construction.
 */
public final class h {
    public final String endpoint;
    public k b;
    public x c;
    public b d_3;
    public NetworkClient e_3;

    public h(NetworkClient networkClient, String endpoint) {
        this.e_3 = networkClient;
        this.endpoint = endpoint;
    }

    /**
     * defaults: bit mask of the arguments left at their default (not used).
     */
    public h(int defaults) {
        this.endpoint = null;
    }
}
