package com.app.styleable;

import butterknife.Unbinder;

public final class Bindings {
    // Reading the field makes sure the Unbinder class is loaded.
    static {
        Unbinder unbinder = Unbinder.EMPTY;
    }

    /**
     * The body is empty. The first call forces class initialization, so the static block runs
     * once, and later calls do nothing.
     */
    public static void init() {
    }
}
