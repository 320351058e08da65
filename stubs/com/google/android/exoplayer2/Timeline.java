package com.google.android.exoplayer2;

/** Stand-in for ExoPlayer's Timeline: listeners only receive it, nobody reads it. */
public class Timeline {
}
