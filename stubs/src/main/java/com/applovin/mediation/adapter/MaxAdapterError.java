// Stand-in for the AppLovin MAX SDK: only the members this project calls.
package com.applovin.mediation.adapter;

import com.applovin.mediation.MaxError;

/**
 * An error that a custom network's adapter reports to MAX.
 */
public class MaxAdapterError extends MaxError {
    public MaxAdapterError(int code, String message) {
        super(code, message);
    }
}
