// Stand-in for the InMobi SDK: only the members this project calls.
package com.inmobi.sdk;

public interface SdkInitializationListener {
    /**
     * error is null when the SDK is initialized.
     */
    void onInitializationComplete(Error error);
}
