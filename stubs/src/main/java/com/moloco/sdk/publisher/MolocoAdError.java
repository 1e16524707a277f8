// Stand-in for the Moloco SDK publisher API (com.moloco.sdk.publisher): only the members this project calls.
package com.moloco.sdk.publisher;

/**
 * A load or show error of an ad unit.
 */
public final class MolocoAdError {
    public final ErrorType errorType;
    public final String description;

    public MolocoAdError(ErrorType errorType, String description) {
        this.errorType = errorType;
        this.description = description;
    }

    public enum ErrorType {
        AD_LOAD_FAILED_SDK_NOT_INIT,
        AD_LOAD_FAILED
    }

    /**
     * Why an ad object could not be created.
     */
    public enum AdCreateError {
        SDK_INIT_WAS_NOT_COMPLETED_SUCCESSFULLY
    }
}
