package com.app.styleable;

import android.os.Handler;
import android.os.Looper;

public class MainThreadUtils {
    /**
     * Posts to the main looper after j milliseconds, callable from any thread.
     */
    public static void postDelayed2(Runnable runnable, long j) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, j);
    }

    public static void post(Runnable runnable) {
        postDelayed2(runnable, 0L);
    }
}
