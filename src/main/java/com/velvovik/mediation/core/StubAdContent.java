package com.velvovik.mediation.core;

/**
 * Placeholder content that never counts as a ready ad.
 */
public interface StubAdContent extends MediationAd {
}
