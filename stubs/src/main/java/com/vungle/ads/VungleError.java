// Stand-in for the Vungle (Liftoff Monetize) SDK (com.vungle.ads): only the members this project calls.
package com.vungle.ads;

/**
 * An error of the initialization, a load or a play.
 */
public final class VungleError {
    public static final int SDK_NOT_INITIALIZED = 1;
    public static final int INVALID_APP_ID = 2;
    public static final int INVALID_PLACEMENT_ID = 3;
    public static final int NO_FILL = 4;

    private final int code;
    private final String errorMessage;

    public VungleError(int code, String errorMessage) {
        this.code = code;
        this.errorMessage = errorMessage;
    }

    public int getCode() {
        return code;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public String toString() {
        return errorMessage + " (" + code + ")";
    }
}
