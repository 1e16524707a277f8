/*
 * Holds two static helpers shared by the Facebook adapters. One maps SDK error codes to mediation
 * errors; the other passes an optional watermark parameter to an ad as extra hints.
 */
package com.velvovik.adapters.facebook;

import com.velvovik.internal.content.ContentRequest;
import com.velvovik.mediation.core.MediationRequest;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.ExtraHints;

import unnamed.MediationError;

public abstract class FacebookUtils {

    public static MediationError toCoreError(AdError error) {
        // 7001 maps to NOT_READY and 7003 to code 10 with the SDK message kept. Any unmatched code
        // becomes code 0 with the SDK message.
        switch (error.getErrorCode()){
            case AdError.NETWORK_ERROR_CODE:
                return MediationError.NO_CONNECTION;

            case AdError.NO_FILL_ERROR_CODE:
                return MediationError.NO_FILL;

            case 7001:
                return MediationError.NOT_READY;

            case 7003:
                return new MediationError(10, error.getErrorMessage());
        }
        return new MediationError(0, error.getErrorMessage());
    }

    public static void applyWatermark(Ad ad, MediationRequest request) {
        Object parameter = ((ContentRequest) request).getParameter("meta_watermark");
        // A missing parameter leaves the ad's hints untouched; any other object is used through
        // its toString value.
        String watermark = parameter != null ? parameter.toString() : null;
        if (watermark != null) {
            ExtraHints hints = new ExtraHints
                    .Builder()
                    .mediationData(watermark)
                    .build();
            ad.setExtraHints(hints);
        }
    }
}
