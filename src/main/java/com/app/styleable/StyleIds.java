package com.app.styleable;

/**
 * This is a compile-time constant, so it is inlined into callers.
 */
public final class StyleIds {
    public static final int themeId = 2131689472;
}
