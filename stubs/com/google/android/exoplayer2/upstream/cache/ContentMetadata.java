package com.google.android.exoplayer2.upstream.cache;

/** Stand-in for ExoPlayer's ContentMetadata: values stored for a cached resource. */
public interface ContentMetadata {
    String KEY_CONTENT_LENGTH = "exo_len";

    long get(String key, long defaultValue);
}
