/*
 * install is empty, so calling it any number of times has no effect.
 */
package com.app.styleable;

import android.content.Context;

/**
 * Multidex install hook. The platform (API 21+) loads every dex itself, so there is nothing to do.
 */
public class ContextHelper {

    public static void install(Context context) {
    }
}
