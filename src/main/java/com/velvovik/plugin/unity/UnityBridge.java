package com.velvovik.plugin.unity;

import unnamed.UnityAdCallback;

/**
 * Forwards ad events to the Unity plugin's callback. Events: 1 loaded, 2 load failed (data is the
 * message, code the error code), 3 shown (data is a CASBridgeImpression), 6 clicked, 7 reward
 * earned, 8 closed.
 */
public final class UnityBridge {
    private UnityBridge() {
    }

    public static void dispatch(UnityAdCallback callback, int event, Object data, int code) {
        callback.onAdEvent(event, data, code);
    }
}
