package com.velvovik.adapters.google.wrapper;

import com.google.android.gms.ads.mediation.MediationAdCallback;

/**
 * Reports one event of a bridge to its Google callback on the main thread: 0 impression,
 * 1 closed, 2 click. Events that come before the callback is set are dropped.
 */
public final class BridgeTask implements Runnable {
    public final MediationBridge bridge;
    public final int kind;

    public BridgeTask(MediationBridge bridge, int kind) {
        this.bridge = bridge;
        this.kind = kind;
    }

    @Override
    public void run() {
        MediationAdCallback callback = bridge.callback;
        if (callback == null) {
            return;
        }
        switch (kind) {
            case 0:
                callback.reportAdImpression();
                return;
            case 1:
                callback.onAdClosed();
                return;
            case 2:
                callback.reportAdClicked();
                return;
            default:
                throw new IllegalArgumentException("Unknown kind " + kind);
        }
    }
}
