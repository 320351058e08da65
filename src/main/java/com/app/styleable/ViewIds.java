package com.app.styleable;

/**
 * These are compile-time constants that Java inlines into callers, so a changed value needs
 * callers recompiled.
 */
public final class ViewIds {
    public static final int firstViewId = 2131362679;
    public static final int secondViewId = 2131362806;
}
