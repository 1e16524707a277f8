// Stand-in for the Maticoo SDK (com.zmaticoo.sdk): only the members this project calls.
package com.zmaticoo.sdk.ads.rewardads;

/**
 * The reward of a watched rewarded video.
 */
public final class MaticooRewardInfo {
}
