package com.velvovik.internal.content;

import unnamed.MediationError;

/**
 * A failure caused by an exception thrown in an adapter or in the SDK.
 */
public class ExceptionError extends MediationError {
    public final Throwable cause;

    public ExceptionError(String message, Throwable cause) {
        super(message + ": " + cause);
        this.cause = cause;
    }
}
