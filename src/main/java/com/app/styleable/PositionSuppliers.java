package com.app.styleable;

import android.os.SystemClock;

import com.google.android.exoplayer2.SimpleBasePlayer;

/** Utility class to create common {@link SimpleBasePlayer.PositionSupplier position suppliers}. */
public final class PositionSuppliers {

    static {
        SimpleBasePlayer.PositionSupplier supplier = SimpleBasePlayer.PositionSupplier.ZERO;
    }

    /**
     * Returns a {@link SimpleBasePlayer.PositionSupplier} that always returns the given {@code value}.
     */
    public static SimpleBasePlayer.PositionSupplier staticPosition(long value) {
        // The value is captured once, and every call returns that same position.
        return () -> value;
    }

    /**
     * Returns a {@link SimpleBasePlayer.PositionSupplier} that starts at the given {@code value} and
     * extrapolates {@code speed}.
     *
     * @param value The position for {@link SimpleBasePlayer.PositionSupplier} of the result, in milliseconds.
     * @param speed The speed to extrapolate the position from the given {@code value}.
     */
    public static SimpleBasePlayer.PositionSupplier extrapolatingPosition(long value, float speed) {
        // The start time is taken when the supplier is created, not on its first call. Elapsed
        // time therefore counts from creation.
        long extrapolationStartTimeMs = SystemClock.elapsedRealtime();
        return () -> {
            long elapsedTimeMs = SystemClock.elapsedRealtime() - extrapolationStartTimeMs;
            // For example, a value of 1000 with speed 2.0 after 500 ms elapsed gives 1000 + 1000 =
            // 2000. The cast truncates any fractional millisecond.
            return value + (long) (elapsedTimeMs * speed);
        };
    }
}
