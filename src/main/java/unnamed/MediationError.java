package unnamed;

/**
 * An error of a load or a show. The code tells the content what to do next:
 * 0 generic, 1 not ready, 2 timeout, 3 no fill, 4 expired, 5 dismissed, 6 not initialized,
 * 7 unsupported (adapter not integrated), 8 invalid state, 9 no connection, 10 configuration,
 * 11 interval not passed, 12 a screen ad is shown, 13 no activity.
 */
public class MediationError {
    public static final MediationError INTERNAL_ERROR = new MediationError(0, null);
    public static final MediationError NOT_READY = new MediationError(1, null);
    public static final MediationError TIMEOUT = new MediationError(2, null);
    public static final MediationError NO_FILL = new MediationError(3, null);
    public static final MediationError EXPIRED = new MediationError(4, null);
    public static final MediationError DISMISSED = new MediationError(5, null);
    public static final MediationError NOT_INITIALIZED = new MediationError(6, null);
    public static final MediationError UNSUPPORTED_AD = new MediationError(7, null);
    public static final MediationError INVALID_STATE = new MediationError(8, null);
    public static final MediationError NO_CONNECTION = new MediationError(9, null);

    public final int code;
    /**
     * The message given at creation, or null when the code's own text applies.
     */
    public final String message;

    public MediationError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public MediationError(String message) {
        this(0, message);
    }

    /**
     * The message, or the text of the code when no message was given.
     */
    public String getMessage() {
        return getDescription();
    }

    public String getDescription() {
        if (message != null) return message;
        switch (code) {
            case 0:
                return "Internal error";
            case 1:
                return "Ad not ready";
            case 2:
                return "Timeout";
            case 3:
                return "No Fill";
            case 4:
                return "Ad expired";
            case 5:
                return "Ad dismissed";
            case 6:
                return "Network not initialized";
            case 7:
                return "Not supported";
            case 8:
                return "Invalid state";
            case 9:
                return "No internet connection";
            case 10:
                return "Invalid configuration";
            case 11:
                return "Interval between ads has not yet passed";
            case 12:
                return "Another screen ad is displayed";
            case 13:
                return "Activity not found";
            default:
                return "Error code " + code;
        }
    }

    @Override
    public String toString() {
        return getDescription() + " (" + code + ")";
    }
}
