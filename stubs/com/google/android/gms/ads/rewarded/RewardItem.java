// Stand-in for the ads library's reward item, handed to RewardedAdCallback.onUserEarnedReward.
package com.google.android.gms.ads.rewarded;

/**
 * Lacks getAmount() and getType(), which the ads library's reward item has.
 */
public interface RewardItem {
}
