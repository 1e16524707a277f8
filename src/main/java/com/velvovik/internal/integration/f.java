package com.velvovik.internal.integration;

/**
 * Receives the integration check results.
 */
public class f {
    public void a(e result) {
    }
}
