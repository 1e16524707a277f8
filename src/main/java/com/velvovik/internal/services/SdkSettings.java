package com.velvovik.internal.services;

/**
 * Settings of the SDK that the app gives.
 */
public final class SdkSettings {
    /**
     * Id of this device as a test device, or null when it is not known.
     */
    public String testDeviceId;
}
