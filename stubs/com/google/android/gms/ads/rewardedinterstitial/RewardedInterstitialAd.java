// Stand-in for Google Mobile Ads (not served here): used as a type only.
package com.google.android.gms.ads.rewardedinterstitial;

public abstract class RewardedInterstitialAd {
}
