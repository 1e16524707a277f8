package com.velvovik.mediation.core;

/**
 * A won bid ad that stays loaded after its content is handed over.
 */
public interface RetainedAd {
}
