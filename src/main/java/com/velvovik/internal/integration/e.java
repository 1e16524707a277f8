package com.velvovik.internal.integration;

/**
 * Result of one integration check step (passed to f.a).
 */
public final class e {
}
