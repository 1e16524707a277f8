// Stand-in for the Mintegral SDK (com.mbridge.msdk.out.MBBidNativeHandler): only the members this project calls.
package com.mbridge.msdk.out;

import android.content.Context;

import java.util.Map;

/**
 * Loads the native ad of a won bid by its token.
 */
public class MBBidNativeHandler extends MBNativeHandler {
    public MBBidNativeHandler(Map<String, Object> properties, Context context) {
        super(properties, context);
    }

    public void bidLoad(String token) {
        load();
    }

    public void bidRelease() {
        release();
    }
}
