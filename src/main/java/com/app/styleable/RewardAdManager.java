/*
 * Shows the reward ad if the SDK reports one ready. Otherwise it tells the interstitial listener
 * at once that the show failed, so no reward is granted, and it calls showFullAd.
 */
package com.app.styleable;

import com.core.gamecore.AdSdk;

/**
 * Shows the rewarded ad that grants more downloads. Listeners hear the outcome as
 * onInterstitialResult(token, rewarded).
 */
public class RewardAdManager {
    public static void showRewardAd() {
        AdSdk sdk = AdSdk.instance;
        if (sdk.isRewardedAdReady(AdCallbacks.REWARD, false)) {
            sdk.showInterstitialAd(AdCallbacks.REWARD, true);
        } else {
            // Nothing to show: no reward, and one is loaded for the next time.
            sdk.interstitialListener.onShowResult(AdCallbacks.REWARD, false);
            sdk.showFullAd(AdCallbacks.REWARD);
        }
    }
}
