/*
 * Lists two reward ad types; their ordinals are 0 and 1.
 */
package unnamed;

public enum RewardAdType {
    REWARDED_INTERSTITIAL,
    REWARD_BASED_VIDEO_AD
}
