// Stand-in for the Google Mobile Ads SDK: the reward for a rewarded video watched to its end.
package com.google.android.gms.ads.reward;

/**
 * Has no type or amount here, unlike the real RewardItem.
 */
public class RewardItem {
}
