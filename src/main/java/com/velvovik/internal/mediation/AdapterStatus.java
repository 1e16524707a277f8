package com.velvovik.internal.mediation;

/**
 * Integration state of a network adapter.
 */
public enum AdapterStatus {
    NOT_INTEGRATED,
    INTEGRATED
}
