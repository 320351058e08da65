/*
 * Registers the shared lifecycle observer in onCreate, before any activity starts, so every
 * activity's callbacks reach it.
 */
package com.app.styleable;

import android.app.Application;

import com.library.musicplay.MyLifecycleObserver;

/**
 * Application base: feeds the app foreground/background observer from the activity callbacks.
 */
public abstract class ApplicationBase extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(MyLifecycleObserver.getInstance());
    }
}
