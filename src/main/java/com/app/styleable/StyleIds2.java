package com.app.styleable;

/**
 * Fixed style resource id; it must match the app's generated resources.
 */
public final class StyleIds2 {
    public static final int styleId;

    static {
        styleId = 2131886532;
    }
}
