/*
 * Static entry point the screens use for ads. init must run first: it stores the application
 * context in Analytics and creates the AdSdk singleton, and every other method reads
 * AdSdk.instance. Placement tokens pick which entry of the settings a call works on. Results reach
 * the DownloadListener objects registered through Analytics.
 */
package com.app.styleable;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

import com.core.gamecore.AdSdk;
import com.google.gson.JsonElement;

/**
 * What the screens call on the ad layer; each call hands on to AdSdk (whose method names do not
 * tell what they do, see the comments there).
 */
public class AdCallbacks {
    // Placement tokens of res/raw/ad_config.json. "full" is also the token AdSdk reports ad
    // activity returns under.
    public static final String OPEN = "open";
    public static final String FULL = "full";
    public static final String REWARD = "reward";
    public static final String BANNER = "banner";
    public static final String NATIVE = "native";

    /** Builds the ad layer once; later calls keep the first. */
    public static void init(Context context) {
        // Stores the application context rather than the caller's, so the static reference cannot
        // hold an activity. Analytics.getSettings needs this context before AdSdk reads
        // placements.
        Analytics.getInstance().context = context.getApplicationContext();
        // The anonymous DownloadListener overrides nothing, so every callback keeps its default
        // behavior.
        AdSdk.getInstance(context, new DownloadListener() {
        });
    }

    /** Loads the app-open ad; listeners hear the result as onAdShowComplete. */
    public static void loadAds() {
        AdSdk.instance.loadNativeAd(OPEN);
    }

    /**
     * Shows the app-open ad over cover: at once if one is ready, or with isShowAfter true after
     * loading one. Listeners hear onNativeAdShown when the show is over or nothing was shown.
     */
    public static void showAd(View cover, boolean isShowAfter) {
        AdSdk.instance.showNativeAd(OPEN, cover, isShowAfter);
    }

    /** Whether an app-open ad is ready to show. */
    public static boolean isShowing() {
        return AdSdk.instance.hasOpenAd(OPEN);
    }

    /** Reads the placements again. */
    public static void prepare(Context context) {
        AdSdk.instance.reloadConfigs();
    }

    /** Shows the interstitial if one is ready; then, or when none is, loads the next. */
    public static void refresh() {
        AdSdk.instance.showRewardedAd(FULL, true);
    }

    /** While disabled, the primary network (item type 0) is passed over. */
    public static void setEnabled(boolean enabled) {
        // Inverted: enabled false turns skipping on.
        AdSdk.instance.setSkipCache(!enabled);
    }

    /** A feature switch of the remote settings; absent means off. */
    public static boolean isEnabled(String key) {
        JsonElement value = Analytics.getInstance().getSettings().get(key);
        // A string value goes through Boolean.parseBoolean. For example, both {"x": true} and
        // {"x": "true"} give true for key "x", while a missing key gives false without calling
        // getAsBoolean.
        return value != null && value.getAsBoolean();
    }

    /** Asks for ad consent where the user's region needs it. */
    public static void attachAds(Activity activity) {
        AdSdk.instance.requestConsent(activity);
    }

    /** Starts the app update; the launcher's contract builds the request. */
    public static void launchForResult(Activity activity, ActivityResultLauncher<?> launcher) {
        // Passes null input, so the launcher's contract must accept null.
        launcher.launch(null);
    }

    /** The free downloads are used up: loads the rewarded ad that offers more. */
    public static void notifyLimitReached() {
        AdSdk.instance.showFullAd(REWARD);
    }
}
