package com.velvovik.mediation.core;

/**
 * Extra data of a loaded ad.
 */
public interface AdExtras {
}
