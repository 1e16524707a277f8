// Stand-in for the YSO Network SDK (com.ysocorp.ysonetwork): only the members this project calls.
package com.ysocorp.ysonetwork.enums;

/**
 * Outcome of a load: None on success.
 */
public enum YNEnumActionError {
    None,
    NotInitialized,
    InvalidKey
}
