package com.velvovik.internal.integration;

/**
 * Result of one integration check step (passed to IntegrationListener.onStepResult).
 */
public final class IntegrationStepResult {
}
