/*
 * Turns seconds into minutes and zero-padded seconds: 65 s gives "1:05", and 9.7 s gives "0:09".
 */
package com.app.styleable;

import android.annotation.SuppressLint;

/**
 * Stateless formatter; INSTANCE exists but formatTime is static and needs no instance.
 */
public final class TimeFormatter {

    public static final TimeFormatter INSTANCE = new TimeFormatter();

    // Formats a duration given in seconds as m:ss
    @SuppressLint("DefaultLocale")
    public static final String formatTime(float duration) {
        // Minutes are not capped: 3725.9 s gives "62:05", truncating fractions rather than
        // rounding.
        return String.format("%d:%02d", (int) (duration / 60), (int) (duration % 60));
    }
}
