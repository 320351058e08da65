// Stand-in for com.bumptech.glide.Glide: a small image loader that decodes with BitmapFactory off the main thread.
package com.bumptech.glide;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Glide {
    static final ExecutorService DECODER = Executors.newFixedThreadPool(2, runnable -> {
        Thread thread = new Thread(runnable, "glide-decode");
        thread.setDaemon(true);
        return thread;
    });

    public static RequestManager with(Context context) {
        return new RequestManager(context);
    }
}
