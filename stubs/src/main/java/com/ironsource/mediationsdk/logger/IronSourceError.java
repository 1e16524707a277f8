// Stand-in for the ironSource mediation SDK (com.ironsource.mediationsdk, demand-only API): only the members this project calls.
package com.ironsource.mediationsdk.logger;

public class IronSourceError {
    public static final int NOT_INITIALIZED = 1;
    public static final int NO_FILL = 2;
    public static final int INVALID_ID = 3;
    public static final int NOT_READY = 4;

    private final int code;
    private final String message;

    public IronSourceError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getErrorCode() {
        return code;
    }

    public String getErrorMessage() {
        return message;
    }
}
