package com.velvovik.internal.integration;

/**
 * Receives the integration check results.
 */
public class IntegrationListener {
    public void onStepResult(IntegrationStepResult result) {
    }
}
