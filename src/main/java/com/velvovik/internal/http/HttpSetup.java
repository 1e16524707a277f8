/*
 * Sets the SDK's fixed User-Agent header on a request, then adds the device user agent and country
 * code held in Logger's shared state.
 */
package com.velvovik.internal.http;

import com.velvovik.internal.services.Logger;

import unnamed.RequestBuilder;

/**
 * The headers that every request of the SDK carries.
 */
public final class HttpSetup {
    private HttpSetup() {
    }

    public static void prepare(RequestBuilder request) {
        request.header("User-Agent", "AdSDK/4.5 (+https://adsdk.example/mediation)");
        String value = Logger.device.userAgent;
        // Each null value skips its header, so a request may carry only the User-Agent.
        if (value != null) {
            request.addHeader("X-Device-User-Agent", value);
        }
        value = Logger.region.countryCode;
        if (value != null) {
            request.addHeader("X-Country-Code", value);
        }
    }
}
