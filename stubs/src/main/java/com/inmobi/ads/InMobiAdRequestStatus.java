// Stand-in for the InMobi SDK: only the members this project calls.
package com.inmobi.ads;

public class InMobiAdRequestStatus {
    public enum StatusCode {
        SDK_NOT_INITIALIZED,
        REQUEST_INVALID
    }

    private final StatusCode statusCode;
    private final String message;

    public InMobiAdRequestStatus(StatusCode statusCode, String message) {
        this.statusCode = statusCode;
        this.message = message;
    }

    public StatusCode getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }
}
