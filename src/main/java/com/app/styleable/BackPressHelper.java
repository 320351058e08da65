/*
 * Static helpers over Android system services: this app's package info, the secure device id, a
 * framework flag for the navigation bar, package presence, network state and status bar sizing.
 * getDeviceId and canRequest go through MusicApplication.getInstance, so they need the application
 * to exist.
 */
package com.app.styleable;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

/**
 * App and device facts: version, device id, navigation bar, installed apps, network; and the
 * status-bar spacer views.
 */
public class BackPressHelper {

    private static PackageInfo packageInfo(Context context) {
        try {
            // Flag 0 asks for basic info only. The app's own package is always installed, so the
            // checked exception is rethrown unchecked.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static int getVersionCode(Context context) {
        return packageInfo(context).versionCode;
    }

    public static String getVersionName(Context context) {
        return packageInfo(context).versionName;
    }

    @SuppressLint("HardwareIds")
    public static String getDeviceId() {
        return Settings.Secure.getString(MusicApplication.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    // True when the device shows a navigation bar.
    public static boolean hasActionBar(Context context) {
        // Looks up the framework's config_showNavigationBar bool by name. Id 0 means the resource
        // is absent on this build, which counts as no bar.
        int id = context.getResources().getIdentifier("config_showNavigationBar", "bool", "android");
        return id != 0 && context.getResources().getBoolean(id);
    }

    // True when the app with this package is installed.
    public static boolean isAllowed(Context context, String packageName) {
        try {
            // On newer Android versions, package visibility rules can hide apps the manifest does
            // not declare; those read as not installed.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    // True while a network connection is up.
    public static boolean canRequest() {
        ConnectivityManager cm = (ConnectivityManager) MusicApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null with no network, which counts as offline.
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    // Gives the spacer view the status bar's height.
    public static void fitStatusBar(Context context, View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Edits the view's existing params, so the view must already have layout params or this
        // throws NullPointerException.
        params.height = ScreenUtil.getStatusBarHeight(context);
        view.setLayoutParams(params);
    }
}
