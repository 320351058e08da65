/*
 * Call from a thread with a Looper, such as the main thread, as Toast.makeText requires.
 */
package com.app.styleable;

import android.widget.Toast;

/**
 * Short toast on the application context.
 */
public class ToastHelper {

    public static void show(String text) {
        Toast.makeText(MusicApplication.getInstance(), text, Toast.LENGTH_SHORT).show();
    }
}
