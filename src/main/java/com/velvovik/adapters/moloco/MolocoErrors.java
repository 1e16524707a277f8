package com.velvovik.adapters.moloco;

import com.moloco.sdk.publisher.MolocoAdError;

import unnamed.MediationError;

/**
 * Maps Moloco's load and create errors to the project's errors: not initialized is code 6, any
 * other load failure no fill (3).
 */
public final class MolocoErrors {
    private MolocoErrors() {
    }

    public static MediationError fromAdError(MolocoAdError error) {
        switch (error.errorType) {
            case AD_LOAD_FAILED_SDK_NOT_INIT:
                return new MediationError(6, error.description);
            default:
                return new MediationError(3, error.description);
        }
    }

    /**
     * Moloco creates no ad before its initialization completed.
     */
    public static MediationError fromCreateError(MolocoAdError.AdCreateError error) {
        return new MediationError(6, error.name());
    }
}
