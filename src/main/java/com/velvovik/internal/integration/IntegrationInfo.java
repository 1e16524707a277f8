package com.velvovik.internal.integration;

/**
 * The integration results of one network: its adapter, its SDK and its configuration.
 */
public final class IntegrationInfo {
    public final String name;
    public final IntegrationResult adapterResult;
    public final IntegrationResult sdkResult;
    public final IntegrationResult configResult;

    public IntegrationInfo(String name, IntegrationResult adapterResult, IntegrationResult sdkResult,
                           IntegrationResult configResult) {
        this.name = name;
        this.adapterResult = adapterResult;
        this.sdkResult = sdkResult;
        this.configResult = configResult;
    }
}
