package com.velvovik.internal.content;

import com.moloco.sdk.internal.error.b;
import com.moloco.sdk.internal.services.x;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.k;

import unnamed.NetworkClient;

/**
 * A helper over the network client, in one of two uses that the Moloco service locators build:
 * the crash report uploader (network client and endpoint, which may be null), or the media helper
 * whose media config, connectivity, error handler and network client are set after construction.
 */
public final class NetworkHelper {
    public final String endpoint;
    public k mediaConfig;
    public x connectivity;
    public b errorHandler;
    public NetworkClient networkClient;

    public NetworkHelper(NetworkClient networkClient, String endpoint) {
        this.networkClient = networkClient;
        this.endpoint = endpoint;
    }

    /**
     * defaults: bit mask of the arguments left at their default (not used).
     */
    public NetworkHelper(int defaults) {
        this.endpoint = null;
    }
}
