// Stand-in for the Bigo Ads SDK (sg.bigo.ads): only the members this project calls.
package sg.bigo.ads.api;

public class AdError {
    public static final int ERROR_CODE_UNINITIALIZED = 1;
    public static final int ERROR_CODE_INVALID_REQUEST = 2;

    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
