// Stand-in for the Unity Ads SDK (com.unity3d.ads): only the members this project calls.
package com.unity3d.ads;

/**
 * An error of the initialization, a load or a show.
 */
public final class UnityAdsError {
    public static final int NOT_INITIALIZED = 1;
    public static final int INVALID_ARGUMENT = 2;
    public static final int NO_FILL = 3;
    public static final int SHOW_ERROR = 4;

    private final int code;
    private final String message;

    public UnityAdsError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return message + " (" + code + ")";
    }
}
