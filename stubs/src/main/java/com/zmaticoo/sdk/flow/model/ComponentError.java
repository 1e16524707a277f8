// Stand-in for the Maticoo SDK (com.zmaticoo.sdk): only the members this project calls.
package com.zmaticoo.sdk.flow.model;

/**
 * An error of the initialization, a load or a show.
 */
public final class ComponentError {
    public static final int NOT_INITIALIZED = 1;
    public static final int INVALID_APP_KEY = 2;
    public static final int INVALID_UNIT_ID = 3;
    public static final int NO_FILL = 4;

    private final int code;
    private final String message;

    public ComponentError(int code, String message) {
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
