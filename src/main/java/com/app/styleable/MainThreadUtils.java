package com.app.styleable;

import android.os.Handler;
import android.os.Looper;

public class MainThreadUtils {
    /**
     * Posts to the main looper after delayMillis milliseconds, callable from any thread.
     */
    public static void postDelayed(Runnable runnable, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
    }

    public static void post(Runnable runnable) {
        postDelayed(runnable, 0L);
    }
}
