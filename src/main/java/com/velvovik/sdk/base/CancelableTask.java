package com.velvovik.sdk.base;

/**
 * A scheduled job that can still be called off before it runs.
 */
public interface CancelableTask {
    void cancel();
}
