package com.app.styleable;

import android.annotation.SuppressLint;

import java.util.Arrays;

/**
 * Stateless formatter; INSTANCE exists but formatTime is static and needs no instance.
 */
public final class TimeFormatter2 {

    public static final TimeFormatter2 INSTANCE = new TimeFormatter2();

    // Formats a duration given in seconds as m:ss
    @SuppressLint("DefaultLocale")
    public static final String formatTime(float duration) {
        // Minutes are not capped: 3725.9 s gives "62:05", truncating fractions rather than
        // rounding.
        return String.format("%d:%02d", Arrays.copyOf(new Object[]{Integer.valueOf((int) (duration / 60)), Integer.valueOf((int) (duration % 60))}, 2));
    }
}
