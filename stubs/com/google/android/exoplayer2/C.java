/*
 * Only three of the library's constants exist here, with the library's values.
 */
package com.google.android.exoplayer2;

/** Stand-in for ExoPlayer's constants (the ones the app and the stand-in player use). */
public final class C {
    public static final long TIME_UNSET = Long.MIN_VALUE + 1;
    public static final long LENGTH_UNSET = -1;
    public static final int WAKE_MODE_NETWORK = 2;

    private C() {
    }
}
