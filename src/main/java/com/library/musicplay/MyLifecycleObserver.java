/*
 * Counts created, started and resumed activities and tells every listener when a count moves from
 * 0 to 1 or from 1 to 0. The singleton must be registered with
 * Application.registerActivityLifecycleCallbacks before the first activity is created; otherwise
 * the counts start too low, pass below zero and the matching events never fire. Because Android
 * pauses the old activity before resuming the new one, onPause and onResume fire on each switch
 * between activities, while onStart and onStop do not, since the new activity starts before the
 * old one stops.
 */
package com.library.musicplay;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * App foreground/background dispatcher, fed with the activity callbacks: onStart/onStop when the
 * first activity starts / the last one stops, onResume/onPause likewise for resumed activities,
 * onDestroy when the last activity is destroyed.
 */
public class MyLifecycleObserver implements Application.ActivityLifecycleCallbacks {

    public interface AppStateListener {
        default void onStart() {
        }

        default void onResume() {
        }

        default void onPause() {
        }

        default void onStop() {
        }

        default void onDestroy() {
        }
    }

    public static final MyLifecycleObserver instance = new MyLifecycleObserver();
    /**
     * CopyOnWriteArrayList lets a listener be added while another is being notified; the running
     * loop keeps iterating its old snapshot.
     */
    public final List<AppStateListener> listeners = new CopyOnWriteArrayList<>();
    public int createdCount;
    public int startedCount;
    public int resumedCount;

    public static MyLifecycleObserver getInstance() {
        return instance;
    }

    /**
     * There is no duplicate check, so adding the same listener twice makes it receive every event
     * twice.
     */
    public void addListener(AppStateListener listener) {
        listeners.add(listener);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        createdCount++;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (++startedCount == 1) {
            for (AppStateListener l : listeners) l.onStart();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (++resumedCount == 1) {
            for (AppStateListener l : listeners) l.onResume();
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (--resumedCount == 0) {
            for (AppStateListener l : listeners) l.onPause();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Example: activity A is stopped after B started, so the count goes 1, 2, 1 and onStop
        // fires only when the last one stops.
        if (--startedCount == 0) {
            for (AppStateListener l : listeners) l.onStop();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Counts every created activity, so onDestroy fires only once all of them, including
        // back-stack ones, are destroyed.
        if (--createdCount == 0) {
            for (AppStateListener l : listeners) l.onDestroy();
        }
    }
}
