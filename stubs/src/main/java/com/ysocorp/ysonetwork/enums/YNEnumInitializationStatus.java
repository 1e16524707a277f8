// Stand-in for the YSO Network SDK (com.ysocorp.ysonetwork): only the members this project calls.
package com.ysocorp.ysonetwork.enums;

/**
 * Where the SDK's initialization is.
 */
public enum YNEnumInitializationStatus {
    NotInitialized,
    Initializing,
    Initialized,
    Failed
}
