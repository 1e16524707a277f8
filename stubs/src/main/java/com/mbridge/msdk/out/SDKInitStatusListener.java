// Stand-in for the Mintegral SDK (com.mbridge.msdk.out.SDKInitStatusListener): only the members this project calls.
package com.mbridge.msdk.out;

public interface SDKInitStatusListener {
    void onInitSuccess();

    void onInitFail(String message);
}
