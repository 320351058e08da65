/*
 * Lazy singleton holding the application context that AdCallbacks.init stores. getSettings reads
 * the bundled JSON through that context on every call, and getConfigs and AdCallbacks.isEnabled
 * build on it. The event and lifecycle methods only write debug log lines. register and unregister
 * pass listeners straight to AdSdk.instance, so they need AdSdk to exist.
 */
package com.app.styleable;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.core.gamecore.AdSdk;
import com.fn.ads.AdConfig;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.happymusic.music.downloader.free.online.offline.music.R;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Records the app's events and holds its remote settings: the ad placements AdSdk walks and the
 * feature switches. Until the backend supplies them, the settings ship with the app in
 * res/raw/ad_config.json. Listeners of ad events are kept by AdSdk.
 */
public class Analytics {
    public static Analytics instance;
    // Set by AdCallbacks.init before AdSdk reads the placements.
    public Context context;

    public static Analytics getInstance() {
        if (instance == null) {
            instance = new Analytics();
        }
        return instance;
    }

    public JsonObject getSettings() {
        // Opens and parses the raw resource anew on each call, so every caller gets its own
        // JsonObject. Before init, context is null and this throws NullPointerException. A root
        // that is not an object throws IllegalStateException from getAsJsonObject.
        try (Reader reader = new InputStreamReader(context.getResources().openRawResource(R.raw.ad_config), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (java.io.IOException e) {
            // An IOException, including one from close, becomes unchecked, so callers need no try.
            throw new IllegalStateException(e);
        }
    }

    public List<AdConfig> getConfigs() {
        // Gson maps the array under key ad_config to AdConfig objects. A missing key yields null
        // rather than an empty list.
        return new Gson().fromJson(getSettings().get("ad_config"), new TypeToken<List<AdConfig>>() {}.getType());
    }

    public static void logEvent(String event, String value) {
        Log.d("Analytics", event + ": " + value);
    }

    public static void logAdEvent(String adType, int action) {
        Log.d("Analytics", "ad " + adType + ": " + action);
    }

    public static void onPause(Activity activity) {
        Log.d("Analytics", "pause " + activity.getLocalClassName());
    }

    public static void onResume(Activity activity) {
        Log.d("Analytics", "resume " + activity.getLocalClassName());
    }

    public static void register(DownloadListener listener) {
        AdSdk.instance.addListener(listener);
    }

    public static void unregister(DownloadListener listener) {
        AdSdk.instance.removeListener(listener);
    }
}
