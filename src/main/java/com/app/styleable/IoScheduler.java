/*
 * Gives Observable chains their threads as reusable transformers: getScheduler moves the
 * subscription, and so the source's work, onto the io pool; main moves delivery to the main
 * looper; ioToMain does both.
 */
package com.app.styleable;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.rxjava3.core.ObservableTransformer;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Schedulers of the app: work on the io pool, results on the main thread.
 */
public class IoScheduler {

    public static Scheduler io() {
        return Schedulers.io();
    }

    private static Scheduler mainThread() {
        // Each call builds a new scheduler whose executor posts every task to a Handler on the
        // main looper, so emissions run there in post order.
        return Schedulers.from(new Handler(Looper.getMainLooper())::post);
    }

    // Subscribes on io.
    public static <T> ObservableTransformer<T, T> getScheduler() {
        return upstream -> upstream.subscribeOn(io());
    }

    // Delivers on the main thread.
    public static <T> ObservableTransformer<T, T> main() {
        return upstream -> upstream.observeOn(mainThread());
    }

    public static <T> ObservableTransformer<T, T> ioToMain() {
        return upstream -> upstream.subscribeOn(io()).observeOn(mainThread());
    }
}
