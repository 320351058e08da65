/*
 * Writes debug messages under the tag MusicApp; d and log behave the same.
 */
package com.app.styleable;

import android.util.Log;

/**
 * Debug log of the app under one tag.
 */
public class LogUtil {

    public static void d(String msg) {
        Log.d("MusicApp", msg);
    }

    public static void log(String msg) {
        Log.d("MusicApp", msg);
    }
}
