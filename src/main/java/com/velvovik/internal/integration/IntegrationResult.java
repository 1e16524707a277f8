package com.velvovik.internal.integration;

/**
 * One result of the integration check. Level 0 is silent; 5 and 7 are warnings, 6 and 8 errors,
 * others information. The details print only for levels 6, 7 and 8.
 */
public final class IntegrationResult {
    public final byte level;
    public final String message;
    public final String details;

    public IntegrationResult(byte level, String message, String details) {
        this.level = level;
        this.message = message;
        this.details = details;
    }
}
