package com.google.android.exoplayer2.extractor;

/** Stand-in for ExoPlayer's Extractor (a media container reader); the stand-in player reads none. */
public interface Extractor {
}
