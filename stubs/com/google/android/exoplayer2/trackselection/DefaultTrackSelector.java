package com.google.android.exoplayer2.trackselection;

import android.content.Context;

/** Stand-in for ExoPlayer's DefaultTrackSelector: the stand-in player has one track and nothing to select. */
public class DefaultTrackSelector {
    /**
     * The context is ignored here; ExoPlayer's derives its default parameters from it.
     */
    public DefaultTrackSelector(Context context) {
    }
}
