/*
 * Every callback carries the placement token, so one listener can serve several placements and
 * tell their events apart. Each method has an empty default body. A listener that overrides
 * nothing is therefore valid and ignores every event, and overriding one callback never forces the
 * others.
 */
package com.app.styleable;

/**
 * Hears the ad events AdSdk reports, each with the placement token. Every method is empty by
 * default, so a listener overrides only what it acts on.
 */
public interface DownloadListener {
    // Native load: result (true = ads arrived, false = every item failed) and start.
    default void onStringResult(String token, boolean loaded) {
    }

    default void onStringCancelled(String token) {
    }

    // Interstitial: loaded, shown or not, closed.
    default void onAdLoadFailed(String token) {
    }

    default void onAdShowResult(String token, boolean shown) {
    }

    default void onAdClosed(String token) {
    }

    // Rewarded: closed (true only when the reward was earned), loaded.
    default void onInterstitialResult(String token, boolean rewarded) {
    }

    default void onRewardLoaded(String token) {
    }

    // How many times the ad activity came back before it closed.
    default void onAdReward(String token, int count) {
    }

    // App-open: load result, and the show is over (closed, failed or not shown).
    default void onAdShowComplete(String token, boolean loaded) {
    }

    default void onNativeAdShown(String token) {
    }
}
