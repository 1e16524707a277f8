package com.velvovik.mediation.core;

/**
 * Request of an app open ad.
 */
public interface AppOpenAdRequest extends FullscreenAdRequest {
}
