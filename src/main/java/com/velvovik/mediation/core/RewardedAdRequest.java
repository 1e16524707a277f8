package com.velvovik.mediation.core;

/**
 * Request of a rewarded ad.
 */
public interface RewardedAdRequest extends FullscreenAdRequest {
}
