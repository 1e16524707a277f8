// Stand-in for the AppLovin MAX SDK: only the members this project calls.
package com.applovin.mediation;

/**
 * A MAX load or display error: -22 SDK not initialized, -7 invalid ad unit id.
 */
public class MaxError {
    private final int code;
    private final String message;

    public MaxError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * The waterfall that was tried; the stand-in keeps none.
     */
    public Object getWaterfall() {
        return null;
    }
}
