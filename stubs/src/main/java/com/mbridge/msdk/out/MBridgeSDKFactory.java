// Stand-in for the Mintegral SDK (com.mbridge.msdk.out.MBridgeSDKFactory): only the members this project calls.
package com.mbridge.msdk.out;

import com.mbridge.msdk.MBridgeSDK;

public final class MBridgeSDKFactory {
    public static MBridgeSDK getMBridgeSDK() {
        return MBridgeSDK.getInstance();
    }
}
