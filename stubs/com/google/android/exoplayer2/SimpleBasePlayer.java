package com.google.android.exoplayer2;

/** Stand-in for ExoPlayer's SimpleBasePlayer: only its PositionSupplier (public here). */
public abstract class SimpleBasePlayer {
    /** Supplies a playback position in milliseconds. */
    public interface PositionSupplier {
        PositionSupplier ZERO = () -> 0;

        long get();
    }
}
