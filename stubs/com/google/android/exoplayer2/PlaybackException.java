package com.google.android.exoplayer2;

/** Stand-in for ExoPlayer's PlaybackException: an item that could not be opened. */
public class PlaybackException extends Exception {
    /**
     * Takes no error code, unlike ExoPlayer's, whose constructor also takes one.
     */
    public PlaybackException(String message, Throwable cause) {
        super(message, cause);
    }
}
