/*
 * Reads and rewrites the stored base URL through PrefsUtil, under the key "BASE_URL".
 */
package com.app.styleable;

/**
 * The app server's base URL, a setting: kept in the preferences once replaceHost has run, before
 * that the system property "app.baseUrl" or the app's own host.
 */
public class HostUtils {

    public static String getBaseUrl() {
        return PrefsUtil.getString(MusicApplication.getInstance(), "BASE_URL", System.getProperty("app.baseUrl", "https://api.primary.example/"));
    }

    // Moves the base URL from one host to another.
    public static void replaceHost(String from, String to) {
        // Rewrites every occurrence of from. Even when from is absent, the current URL is stored,
        // which fixes it against later changes to the system property. For example, old-host/api/
        // with old-host replaced by new-host becomes new-host/api/.
        PrefsUtil.putString(MusicApplication.getInstance(), "BASE_URL", getBaseUrl().replace(from, to));
    }
}
