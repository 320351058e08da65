/*
 * Every static takes the listener it stands in for and returns at once, so a listener that calls
 * one before its own code changes nothing. A default body added here would reach every listener
 * that calls it.
 */
package com.app.styleable;

import com.library.musicplay.MyLifecycleObserver;

/**
 * The default bodies of MyLifecycleObserver.AppStateListener (Kotlin DefaultImpls shape), which
 * the listener's overrides call first. The defaults do nothing.
 */
public class LifecycleTracker {

    public static void onStart(MyLifecycleObserver.AppStateListener listener) {
    }

    public static void onResume(MyLifecycleObserver.AppStateListener listener) {
    }

    public static void onPause(MyLifecycleObserver.AppStateListener listener) {
    }

    public static void onStop(MyLifecycleObserver.AppStateListener listener) {
    }

    public static void onDestroy(MyLifecycleObserver.AppStateListener listener) {
    }
}
