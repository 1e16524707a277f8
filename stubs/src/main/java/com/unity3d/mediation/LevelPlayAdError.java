// Stand-in for the ironSource LevelPlay mediation SDK (com.unity3d.mediation): only the members this project calls.
package com.unity3d.mediation;

public class LevelPlayAdError {
    public static final int NOT_INITIALIZED = 1;
    public static final int NO_FILL = 2;
    public static final int INVALID_UNIT = 3;

    private final int errorCode;
    private final String errorMessage;

    public LevelPlayAdError(int errorCode, String errorMessage) {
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
