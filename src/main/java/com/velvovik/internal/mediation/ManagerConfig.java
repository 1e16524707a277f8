package com.velvovik.internal.mediation;

/**
 * Settings of one mediation manager.
 */
public class ManagerConfig {
    public String appKey;

    public ManagerConfig(String appKey) {
        this.appKey = appKey;
    }
}
