// Stand-in for the Meta Audience Network SDK (com.facebook.ads): only the members this project calls.
package com.facebook.ads;

/**
 * A load error. The stand-in answers 7001 when the SDK is not initialized and 7003 when the
 * placement id is empty.
 */
public class AdError {
    public static final int NETWORK_ERROR_CODE = 1000;
    public static final int NO_FILL_ERROR_CODE = 1001;

    private final int errorCode;
    private final String errorMessage;

    AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
