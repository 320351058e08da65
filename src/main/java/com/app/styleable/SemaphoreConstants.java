/*
 * Fixed size of 16 slots per segment, plus TAKEN, a unique Object that equals only itself.
 */
package com.app.styleable;

/** Sizes and markers shared by the semaphore's segments. */
public final class SemaphoreConstants {
    public static final Object TAKEN = new Object();

    public static int segmentSize() {
        return 16;
    }

    public static Object takenMarker() {
        return TAKEN;
    }
}
