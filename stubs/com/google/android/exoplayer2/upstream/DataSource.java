package com.google.android.exoplayer2.upstream;

/** Stand-in for ExoPlayer's DataSource: only the factory type is used; the stand-in player opens items itself. */
public interface DataSource {
    /**
     * Empty here; ExoPlayer's Factory declares createDataSource().
     */
    interface Factory {
    }
}
